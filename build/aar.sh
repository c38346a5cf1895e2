#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes (test-only
# ones to target/test-classes) and their res/ to aapt, which makes R for the app and for each
# library package, and the resource package target/resources.ap_ that Robolectric reads.
set -euo pipefail
base=$1; target=$2; framework=$3
unpack=$target/aar; mkdir -p "$unpack" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=(); packages=()
for dir in main test; do
  for aar in "$target/aars/$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$dir" = test ] && [ -e "$target/aars/main/$name.aar" ] && continue
    out=$unpack/$name
    if [ ! -d "$out" ]; then
      mkdir -p "$out"; unzip -qo "$aar" -d "$out"
      # aapt 1 refuses the <id name="x"/> tags of compiled AAR values files.
      [ -d "$out/res" ] && find "$out/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    classes=$target/classes; [ "$dir" = test ] && classes=$target/test-classes
    [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$classes"
    if [ "$dir" = main ] && [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
      res_args+=(-S "$out/res")
      packages+=("$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]:-}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) -F "$target/resources.ap_"
