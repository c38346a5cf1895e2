/*
 * Kept at run time so it can be read by reflection, and only methods may carry it.
 */
package com.zk.tiantaindeliveryclient.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防止重复点击：标在onClick上，value为两次点击的最小间隔（毫秒）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {
    long value() default 1000;
}
