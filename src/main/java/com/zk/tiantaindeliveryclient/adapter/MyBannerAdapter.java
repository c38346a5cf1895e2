/*
 * Drives a banner carousel whose pages are either Glide-loaded images or looping video players,
 * chosen per item by BannerBean.isVedio(). getItemViewType returns VEDIO or IMAGE, onCreateHolder
 * inflates the matching layout and holder, and onBindView sends the holder to setImage or
 * setVideo. Each video bind starts playback and stores that player in myvideo. setVideoStop,
 * setVideoStart and getMyvideo act only on the most recently bound video player.
 */
package com.zk.tiantaindeliveryclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.adapter.BannerAdapter;
import com.zk.tiantaindeliveryclient.R;
import com.zk.tiantaindeliveryclient.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class MyBannerAdapter extends BannerAdapter<BannerBean, RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * The constructor replaces this with the list it passes to the banner base class, so item
     * count and view types read that same list.
     */
    protected List<BannerBean> mDataList = new ArrayList<>();
    protected LayoutInflater mInflater;
    /**
     * View-type codes returned by getItemViewType and tested in onCreateHolder.
     */
    public static final int VEDIO = 1;
    public static final int IMAGE = 2;
    /**
     * Most recently bound video player; null until a video page has been bound.
     */
    private StandardGSYVideoPlayer myvideo = null;

    public MyBannerAdapter(Context context,List<BannerBean> bannerBeanList) {
        super(bannerBeanList);
        mContext = context;
        mDataList = bannerBeanList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {

        // Any item whose isVedio() is false gets the image type.
        if (mDataList.get(position).isVedio()){

            return VEDIO;

        }else{

            return IMAGE;
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (viewType == VEDIO) {
            View view = inflater.inflate(R.layout.item_gsyvideopay, parent, false);

            holder = new VideoHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_banner_image, parent, false);

            holder = new ImageHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {
        // The holder's class decides the branch, which agrees with the view type because
        // onCreateHolder built the holder from that type.
        if (holder instanceof VideoHolder) {
              setVideo(holder,data,position,size);

        } else {
              setImage(holder,data,position,size);

        }
    }
    private void setImage(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {
        ImageView imageView =((ImageHolder) holder).image;
        Glide.with(mContext).load(data.getUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
    }
    private void setVideo(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {

        myvideo = ((VideoHolder) holder).video;
        // Sets up the source with caching while playing enabled, the app cache directory as the
        // cache location, no request headers and an empty title.
        myvideo.setUp(data.getUrl() ,true, mContext.getCacheDir(),null,"");

        //title
        myvideo.getTitleTextView().setVisibility(View.GONE);
        //back
        myvideo.getBackButton().setVisibility(View.GONE);
        //隐藏全屏按键
        myvideo.getFullscreenButton().setVisibility(View.GONE);
        //显示比例类型
        GSYVideoType.setShowType(4);
        //音频焦点冲突时是否释放
        myvideo.setReleaseWhenLossAudio(true);
        //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏
        myvideo.setAutoFullWithSize(true);
        //禁止触摸操作
        myvideo.setIsTouchWiget(false);
        //循环播放
        myvideo.setLooping(true);
        // Playback starts on every bind, so a video page that is bound again begins playing again.
        myvideo.startPlayLogic();

    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ImageHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.banner_iv);
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        private StandardGSYVideoPlayer video;

        public VideoHolder(android.view.View itemView) {
            super(itemView);
            video =(StandardGSYVideoPlayer) itemView.findViewById(R.id.banner_vp);
        }
    }
    /**
     * Calls release() on the stored player rather than pausing it. The reference is kept, and
     * setVideoStart later calls startPlayLogic on that same player.
     */
    public void setVideoStop() {

        if(myvideo!=null){

            myvideo.release();
        }
    }
    /**
     * Does nothing if no video page has been bound yet.
     */
    public void setVideoStart() {

        if(myvideo!=null){

            myvideo.startPlayLogic();
        }
    }

    public StandardGSYVideoPlayer getMyvideo() {
        return myvideo;
    }
}
