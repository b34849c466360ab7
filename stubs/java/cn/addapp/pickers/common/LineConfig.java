/*
 * Stand-in for android-pickers (cn.addapp.pickers): no registry serves that library with this API.
 * Own code, written from the app's calls: the pickers are dialogs of NumberPicker wheels that
 * report the pick through the listener the caller sets.
 */
package cn.addapp.pickers.common;

/** 分隔线的样式 */
public class LineConfig {

    private int color = 0xFF83CDE6;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
