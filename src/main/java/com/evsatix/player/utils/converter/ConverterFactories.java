/*
 * Gives every API client that uses this factory the same JSON converter factory.
 */
package com.evsatix.player.utils.converter;

import com.evsatix.player.advertisement.JsonConverterFactory;

import retrofit2.Converter;

/**
 * The converter every API client uses: fastjson parsing of the answer into the requested type.
 */
public class ConverterFactories {

    public static Converter.Factory create() {
        return JsonConverterFactory.create();
    }
}
