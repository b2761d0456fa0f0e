/*
 * Holds the song list answer and lets each song cross between screens inside an Intent. Datum
 * writes its four fields to a Parcel in a fixed order, and its Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The outer list holder is not Parcelable, so only
 * the songs travel.
 */
package com.calnelio.gadhvi.gujaratiringtone.songs.bhajan.dayro.garba.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of the song list request: each song with its duration in seconds and its images.
 */
public class RingImageVO {

    public List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum implements Parcelable {

        public String name;
        public String duration;
        public String ringurl;
        public List<String> images;

        public Datum() {
        }

        /**
         * The reads must follow the order of writeToParcel: name, duration, ringurl, then the
         * image list. Swapping any two would hand one field's text to another.
         */
        protected Datum(Parcel in) {
            name = in.readString();
            duration = in.readString();
            ringurl = in.readString();
            // createStringArrayList rebuilds the list that writeStringList wrote, and a null list
            // written there comes back as null.
            images = in.createStringArrayList();
        }

        public static final Creator<Datum> CREATOR = new Creator<Datum>() {
            @Override
            public Datum createFromParcel(Parcel in) {
                return new Datum(in);
            }

            @Override
            public Datum[] newArray(int size) {
                // Called by the platform to size arrays of songs when it unpacks a list from a
                // Parcel.
                return new Datum[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getDuration() {
            return duration;
        }

        public String getRingurl() {
            return ringurl;
        }

        public List<String> getImages() {
            return images;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(duration);
            dest.writeString(ringurl);
            dest.writeStringList(images);
        }
    }
}
