package com.belvaren.bjchangping.module.news.dialog;

import android.widget.PopupWindow;

/**
 * 评论输入弹窗。NewsDetailActivity 只声明了这个类型的字段，评论输入实际走 ReplyDialog，所以这里没有别的成员。
 */
public class InputPop extends PopupWindow {
}
