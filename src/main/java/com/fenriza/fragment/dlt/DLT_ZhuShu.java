/*
 * Counts the bets a DLT selection makes. balls holds one list per zone, and the result is C(red,
 * 5) × C(blue, 2) over the selected balls in the first two lists.
 */
package com.fenriza.fragment.dlt;

import com.fenriza.ssqzst.zst.info.BallInfo;

import java.math.BigInteger;
import java.util.List;

public class DLT_ZhuShu {

    public long betZhuShu(List<List<BallInfo>> balls) {

            int hong=0;
            int lan = 0;
            for(int i=0;i<balls.size();i++){
                List<BallInfo> infos=balls.get(i);
                int n=0;
                for(int j=0;j<infos.size();j++){
                    BallInfo info=infos.get(j);
                    if(info.isSelected()) n++;
                }
                // Only lists 0 and 1 count. Any further list is scanned but ignored.
                switch (i) {
                    case 0://开奖号的一区
                        hong = n;
                        break;
                    case 1://开奖号的二区
                        lan =n;
                        break;
                    default:
                        break;
                }
            }

            return getZhuShu_common(hong, lan);
    }

    private long getZhuShu_common(int hong, int lan) {
        long z=0;
        // Fewer than 5 red or 2 blue selections gives 0 bets.
        if (hong >= 5 && lan >= 2) {

            if (hong == 5 && lan ==2)
                z = 1;
            else {
                // Example with 7 red and 3 blue: 7!/5!/2! = 21 and 3!/2!/1! = 3, so z = 63.
                BigInteger big_hong = factorial(hong).divide(factorial(5)).divide(factorial(hong - 5));
                BigInteger big_lan = factorial(lan).divide(factorial(2)).divide(factorial(lan-2));
                z = big_hong.longValue() * big_lan.longValue();
            }
        }
        return z;
    }
    private  BigInteger factorial(int n) {
        BigInteger big = new BigInteger("" + n);
        // Recursive, with n = 0 as the base. The callers only pass values of 0 or more, because
        // hong is at least 5 and lan is at least 2.
        return n == 0 ? new BigInteger("1") : big.multiply(factorial(n - 1));
    }
}
