/*
 * Declares the remote calls the app makes, each returning an h.b_2 wrapper typed by its response
 * model. getList and updateRing each send one request object to a named PHP endpoint. downloadFile
 * takes its target as a string argument and returns the raw ResponseBody, and getTypeImageList
 * sends four separate string values instead of an object.
 */
package app.network.retrofit;

import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.ReqVo;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.RingDataVo;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.RingImageVO;
import com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model.UpdsteReqVo;

import h.k0.c_2;
import h.k0.e_2;
import h.k0.f_2;
import h.k0.i;
import h.k0.j;
import h.k0.m;
import h.k0.v;

import okhttp3.ResponseBody;

public interface RingApi {
    @j("User: YOUR_API_SECRET")
    @m("getlist.php")
    h.b_2<RingDataVo> getList(@h.k0.a_2 ReqVo reqVo);

    @j("User: YOUR_API_SECRET")
    @m("updatering.php")
    h.b_2<RingDataVo> updateRing(@h.k0.a_2 UpdsteReqVo updateReqVo);

    @j("User: YOUR_API_SECRET")
    @f_2
    h.b_2<ResponseBody> downloadFile(@v String fileUrl);

    /**
     * Unlike the other three methods, the User value here comes from the caller rather than from a
     * fixed annotation value.
     */
    @e_2
    @m("gettypeimagelist.php")
    h.b_2<RingImageVO> getTypeImageList(@i("User") String User, @c_2("appname") String appname, @c_2("actname") String actname, @c_2("type") String type);
}
