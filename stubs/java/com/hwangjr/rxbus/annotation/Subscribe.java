// Stand-in for the RxBus library (com.hwangjr.rxbus): a small working event bus written for this app.
package com.hwangjr.rxbus.annotation;

import com.hwangjr.rxbus.thread.EventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-argument method of a registered object as an event handler. With no tags it
 * listens to {@link Tag#DEFAULT}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

    Tag[] tags() default {};

    EventThread thread() default EventThread.MAIN_THREAD;
}
