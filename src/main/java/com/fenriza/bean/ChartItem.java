/*
 * Splits a "red~blue" string of dash-separated missing values into its two parts.
 */
package com.fenriza.bean;

public class ChartItem
{
   public String peroid;
   public String winCode;
   public String missingValue;
   public String sum;

   public ChartItem(){}
   /**
    * 获取红色遗漏数组
    */
   public String[] hongMiss(){
        /*[5-8-9-6-22-17-5~2-7-35-14-19-27-26]
         [8-4-22-2-6-16-4~9-4-8-22-6-24-2]*/
       // The red part is before "~": "5-8-9~2-7" gives ["5","8","9"].
       return missingValue.split("~")[0].split("-");
   }
   /**
    * Returns the part after "~": "5-8-9~2-7" gives ["2","7"]. A value with no "~" has no index 1
    * and throws.
    */
   public String[] lanMiss(){
        /*[5-8-9-6-22-17-5~2-7-35-14-19-27-26]
         [8-4-22-2-6-16-4~9-4-8-22-6-24-2]*/
      return missingValue.split("~")[1].split("-");
   }

}
