package com.tortemex.newvideo.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any field change alters the computed one.
 */
public class LiveResourceInfo implements Serializable{
    public String _id = "";

    public String live_id = "";
    public String type = "";// Type: VIDEO video, VOTE questionnaire, TEXT text, IMAGE image
    public String title = "";
    public String content = "";
    public String event_time = "";
    public String created_time = "";
    public String image_url = ""; // Only TEXT items can have an image; empty when there is none.
}
