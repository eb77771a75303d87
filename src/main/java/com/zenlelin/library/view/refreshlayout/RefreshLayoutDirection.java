package com.zenlelin.library.view.refreshlayout;

/**
 * 刷新方向：TOP 仅下拉刷新，BOTH 另可在列表底部上拉加载。
 */
public enum RefreshLayoutDirection {
	TOP, BOTH
}
