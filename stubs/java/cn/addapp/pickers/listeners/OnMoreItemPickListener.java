/*
 * Stand-in for android-pickers (cn.addapp.pickers): no registry serves that library with this API.
 * Own code, written from the app's calls: the pickers are dialogs of NumberPicker wheels that
 * report the pick through the listener the caller sets.
 */
package cn.addapp.pickers.listeners;

public interface OnMoreItemPickListener<T> {

    /** 点了“确定”：各列选中的项；只有两列时 third 为 null */
    void onItemPicked(T first, T second, T third);
}
