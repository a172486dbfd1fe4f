/*
 * Serializable record of a released app version. Its string fields default to "" so they are never
 * null unless assigned, and its int fields default to 0.
 */
package com.elnonor.core.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    public String _id = "";             //id

    public int product_type;            //产品对应标识

    public int version;                 //版本号

    public int prompt;                  //升级提示

    public String title = "";           //版本升级的标题

    public String platform = "";        //平台端

    public String url = "";             //地址

    public String creator = "";         //创建者

    public String tips = "";            //提示

    public String content = "";         //内容

    public String created_time = "";    //创建时间

    public String published_time = "";  //发布时间

    public String modified_time = "";   //更新时间
}
