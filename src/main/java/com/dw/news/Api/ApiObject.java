/*
 * Holds a latitude and longitude pair as BigDecimal values, fixed once LocationsParam is
 * constructed.
 */
package com.dw.news.Api;

import java.math.BigDecimal;

public class ApiObject
{
    public static class LocationsParam
    {
        private final BigDecimal lat, lon;

        public LocationsParam(BigDecimal lat, BigDecimal lon)
        {
            this.lat = lat;
            this.lon = lon;
        }
    }
}
