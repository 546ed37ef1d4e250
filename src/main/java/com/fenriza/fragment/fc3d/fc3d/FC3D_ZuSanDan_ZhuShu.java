/*
 * Counts and lists bets exactly as FC3D_ZhiXuan_ZhuShu, with both methods inherited unchanged.
 */
package com.fenriza.fragment.fc3d.fc3d;

public class FC3D_ZuSanDan_ZhuShu extends FC3D_ZhiXuan_ZhuShu {
}
