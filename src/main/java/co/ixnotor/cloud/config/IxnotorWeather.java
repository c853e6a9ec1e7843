/*
 * Declares the weather data path as a constant; fields in an interface are implicitly public
 * static final.
 */
package co.ixnotor.cloud.config;

public interface IxnotorWeather {

    String weatherPath = "/data/2.5/weather";
}
