package com.belvaren.bjchangping.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * A news row of the lists (JSON keys as the field names). Kept in LitePal as the offline copy of the
 * first page, and passed to the detail screens under the extra "newbean".
 * rtype: "1" article, "2" album, "4" subject, "6" video; newsflag is the URL of the type badge image.
 */
public class NewsBean extends DataSupport implements MultiItemEntity, Serializable {

    private String nid;
    private String tid;
    private String title;
    private String copyfrom;
    private String comcount;
    private String newsflag;
    private String rtype;
    private String rvalue;
    private String newsurl;
    private String listtype;
    private List<String> imgs;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getListtype() {
        return listtype;
    }

    public void setListtype(String listtype) {
        this.listtype = listtype;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * 1 no picture, 2 one picture, 4 three pictures, 5 big picture or video. The server chooses it in
     * listtype; without one, the number of pictures decides.
     */
    @Override
    public int getItemType() {
        if ("1".equals(listtype) || "2".equals(listtype) || "4".equals(listtype) || "5".equals(listtype)) {
            return Integer.parseInt(listtype);
        }
        if (imgs == null || imgs.size() == 0) {
            return 1;
        }
        return imgs.size() < 3 ? 2 : 4;
    }
}
