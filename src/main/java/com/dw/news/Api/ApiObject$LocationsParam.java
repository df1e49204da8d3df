package com.dw.news.Api;

import java.math.BigDecimal;

public class ApiObject$LocationsParam
{
    /**
     * Takes latitude first, then longitude; Gson serializes the object as the upload body.
     */
    public ApiObject$LocationsParam(BigDecimal lat, BigDecimal lon)
    {

    }
}
