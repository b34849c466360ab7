package com.belvaren.bjchangping.model.video;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * A video row; kept in LitePal as the offline copy, and passed in an Intent.
 */
public class VideoItemBean extends DataSupport implements Serializable {

    private String title;
    private String mainpic;
    private String videourl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainpic() {
        return mainpic;
    }

    public void setMainpic(String mainpic) {
        this.mainpic = mainpic;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
