/*
 * Stand-in for android-pickers (cn.addapp.pickers): no registry serves that library with this API.
 * Own code, written from the app's calls: the pickers are dialogs of NumberPicker wheels that
 * report the pick through the listener the caller sets.
 */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {

    /** 点了“确定”：index 为选中项的下标 */
    void onItemPicked(int index, T item);
}
