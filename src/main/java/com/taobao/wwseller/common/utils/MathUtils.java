/*
 * Small numeric helpers that rescale an index between sizes, format a ratio as a percent string,
 * and pick the closest array value not above a target.
 */
package com.taobao.wwseller.common.utils;

import java.text.DecimalFormat;

public class MathUtils {
	
	public static int getSameIndex(int total,int height,int width){
		
		
		float totalPas=(float)total/height;
		
		// Tries ceil(width*total/height) and its neighbours, keeping the one whose ratio to width
		// is closest to total/height, with ties going to the earlier one. For example, total=50,
		// height=100, width=10 gives candidates 5, 4, 6 with gaps 0, 0.1, 0.1, so 5.
		int sameIndex= (int) Math.ceil(width*totalPas);
	  int  sameIndexMin = (sameIndex-1)>=0?(sameIndex-1):0;
		int[] sameArr=new int[]{sameIndex,sameIndexMin,(sameIndexMin+1)>width?width:sameIndex+1};
		
		int finallyIndex=0;
		float value=0.0f;
		
		for (int i = 0; i < sameArr.length; i++) {
			float curTotalPas=(float)sameArr[i]/width;
			
			float pad=Math.abs(totalPas-curTotalPas);
			
			if(i==0){
				value=pad;
			}else{
				if (value>pad) {
					finallyIndex=i;
					value=pad;
				}
			}

		}
		
		return sameArr[finallyIndex];
	}
	
	public static String getPercent(int total,int currentIndex,String pattern,String p){
		
		// Divides total by currentIndex-1. For example, total=1 and currentIndex=5 give 0.25,
		// which formats as "25.00%" with the defaults.
		float percent= (float)total/(currentIndex-1);
		
		String pat=pattern;
		if(!StringUtils.stringisNotNull(p)){
			
			p="%";
		}
		if(!StringUtils.stringisNotNull(pat)){
			
			pat="0.00";
		}
		
		DecimalFormat df=new DecimalFormat(pat);	
		
		String result= df.format(percent*100);
		
		return result+p;
		
	}
	
	public static int getSmallRecent(int total,int[] ars){
		int index=-1;
		int curNow=-1;
		// An exact match returns at once. Otherwise the largest value below total wins, and -1 is
		// returned if none is below.
		for (int i = 0; i < ars.length; i++) {
			int c=ars[i];
			int cha=Math.abs(c-total);
			
			if(c==total){
				index=i;
				break;
			}
			if(c<total){
				if(curNow==-1){
					curNow=cha;
					index=i;
				}else{
					if(cha<curNow){
						curNow=cha;
						index=i;
					}
				}
			}
		}
		
		
		return index>=0?ars[index]:index;
		
		
	}

}
