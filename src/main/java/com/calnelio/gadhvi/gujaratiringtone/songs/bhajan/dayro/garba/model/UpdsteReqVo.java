package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model;

/**
 * Body of a ring count update: type "like" with onoff 1 or 0, or "download".
 */
public class UpdsteReqVo {

    public String appname;
    public String actname;
    public int id;
    public String type;
    public int onoff;

    /**
     * onoff matters for "like": 1 adds and 0 removes. Arguments run appname, actname, id, type,
     * onoff.
     */
    public UpdsteReqVo(String appname, String actname, int id, String type, int onoff) {
        this.appname = appname;
        this.actname = actname;
        this.id = id;
        this.type = type;
        this.onoff = onoff;
    }
}
