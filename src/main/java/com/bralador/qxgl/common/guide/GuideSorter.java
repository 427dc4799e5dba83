/*
 * Comparator that orders ColItem objects by column name, ranking primary-key columns as "0", and
 * orders any other objects by their toString text, with null counting as empty.
 */
package com.bralador.qxgl.common.guide;

import com.bralador.qxgl.common.guide.config.table.ColItem;

import java.util.Comparator;

public class GuideSorter<T> implements Comparator<T>
{
	/**
	 * false为升序，true为降序
	 */
	boolean descending;
	
	public GuideSorter(boolean descending)
	{
		this.descending = descending;
	}
	
	/**
	 * 覆盖Comparator方法
	 */
	public int compare(T o1, T o2) 
	{
		// Only o1's type is checked, so o2 must then be a ColItem as well.
		if(o1 instanceof ColItem)
		{
			ColItem node1 = (ColItem)o1;
			ColItem node2 = (ColItem)o2;
            String i1 = node1.getColname();
            String i2 = node2.getColname();
            //主键列以"0"参与比较
            if("true".equals(node1.getIspk()))
            {
            	// Any name starting with a letter sorts after "0", so ascending order puts key
            	// columns before such names, and two key columns compare equal.
            	i1 = "0";
            }
            if("true".equals(node2.getIspk()))
            {
            	i2 = "0";
            }
            if(!descending)
            {
            	return i1.compareTo(i2);
            }
            else 
            {
            	return i2.compareTo(i1);
            }
		}
		else 
		{
			String i1 =  (o1==null)?"":o1.toString();
			String i2 =  (o2==null)?"":o2.toString();
			if(!descending)
            {
            	return i1.compareTo(i2);
            }
            else 
            {
            	return i2.compareTo(i1);
            }
		}
	}
}
