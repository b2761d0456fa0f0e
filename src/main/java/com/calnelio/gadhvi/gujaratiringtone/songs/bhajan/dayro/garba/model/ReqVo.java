/*
 * Holds the three string fields of a ring list request body; each is set through its own setter
 * and stays null until then.
 */
package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model;

/**
 * Body of the ring list request.
 */
public class ReqVo {

    public String appname;
    public String actname;
    public String typevalue;

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setActname(String actname) {
        this.actname = actname;
    }

    public void setTypevalue(String typevalue) {
        this.typevalue = typevalue;
    }
}
