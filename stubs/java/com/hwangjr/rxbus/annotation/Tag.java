// Stand-in for the RxBus library (com.hwangjr.rxbus): a small working event bus written for this app.
package com.hwangjr.rxbus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the tag a subscriber method listens to. */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Tag {

    /** Tag used by {@code post(Object)} and by subscribers that name no tag. */
    String DEFAULT = "rxbus_default_tag";

    String value() default DEFAULT;
}
