/*
 * Marker row type: MoiListAdapter draws its instances with name, description and image.
 */
package com.torletor.leaderboard2.core;

public class MoiOptionsItem extends MoiListRows {

	private static final long serialVersionUID = 1L;
}
