/*
 * Starts the program by passing one hard-coded .srt file path to PlayerSubTitleProxy's
 * loaderSubTitle; arguments are ignored.
 */
package com.elrerex.subtitle;

public class Main {

    public static void main(String[] args){

        PlayerSubTitleProxy pp = new PlayerSubTitleProxy();
        String filePath = "/Users/sample_user/Downloads/test.srt";
        pp.loaderSubTitle(filePath);
    }
}
