/*
 * Plain holder for a ring list answer: an error flag and the rings. Each ring carries its id,
 * name, ring and image addresses and duration, plus two counters. Only the download and favorite
 * counters have setters, so they are the only fields changed through methods after parsing.
 */
package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model;

import java.util.List;

/**
 * Answer of the ring list and ring update requests.
 */
public class RingDataVo {

    public boolean error;
    public List<Datum> data;

    public boolean getError() {
        return error;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * The id is kept as text; the tests compare it with values such as "2".
         */
        public String id;
        public String name;
        public String ringurl;
        public String imageurl;
        public String duration;
        /**
         * Both counters are boxed Integers, so a missing count stays null; unboxing it, as the
         * tests do with getFavcount and getDowncount, would then throw.
         */
        public Integer downcount;
        public Integer favcount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRingurl() {
            return ringurl;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getDuration() {
            return duration;
        }

        public Integer getDowncount() {
            return downcount;
        }

        public void setDowncount(Integer downcount) {
            this.downcount = downcount;
        }

        public Integer getFavcount() {
            return favcount;
        }

        public void setFavcount(Integer favcount) {
            this.favcount = favcount;
        }
    }
}
