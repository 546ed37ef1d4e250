/*
 * Holds a list of PrizeHistoryItem entries in the wincodes field.
 */
package com.fenriza.bean;

import java.util.ArrayList;

public class HistoryPrizeResponse
{
    public ArrayList<PrizeHistoryItem> wincodes;
}
