package com.tortemex.newvideo.business.home.fragment.v6;

import com.tortemex.newvideo.business.home.fragment.FragmentHome;

/**
 * The home tab under its V6 route ("/fengshows/HomeV6"): the same screen as FragmentHome, with its
 * channel bar, search box and jump to the latest channel.
 */
public class FragmentHomeV6 extends FragmentHome {
}
