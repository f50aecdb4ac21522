/*
 * Maps sensor x and y readings to 0, 90, 180 or 270 degrees, using the dominant axis, and falls
 * back to 0 below the thresholds.
 */
package com.valsavio.hszm.utils;

public class AngleUtil {

    public static int getSensorAngle(float x,float y){

        if (Math.abs(x)>Math.abs(y)){
            if (x>4){

                return 270;
            }else if (x<-4){

                return 90;
            }
        }else {

            if (y>7){
                return 0;
            }else if (y<-7){

                return 180;
            }
        }
        return 0;
    }
}
