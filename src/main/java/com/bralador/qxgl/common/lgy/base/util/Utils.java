/*
 * Groups independent static helpers with no shared state, plus one instance method, FormatDate.
 * The helpers list the local host's addresses, cut a keyed value out of a delimited string and
 * replace literal substrings. They also zlib-compress and decompress byte arrays, and turn a
 * string into fixed-width decimal digit groups and back. compressor pairs with decompressor, and
 * getEncryptedString pairs with getDecryptedString; main runs the decoder on fixed sample digit
 * strings.
 */
package com.bralador.qxgl.common.lgy.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class Utils {
	public static String getHostIPs() throws Exception{
		StringBuffer sb = new StringBuffer();
		try{
			// Every address resolved for the local host name is joined with commas and no trailing
			// separator.
			InetAddress[] ia = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
		    if(ia!=null&&ia.length>0){
		    	for (int i=0;i<ia.length;i++){
		    		if (i!=0) sb.append(",");
		    		sb.append(ia[i].getHostAddress());
		    	}
		    }	  
		} catch (UnknownHostException ex) {
			// The lookup failure is rethrown as a plain Exception with a fixed message, keeping
			// the original as its cause.
			throw new Exception("Utils.UnknownHostException",ex);
		}
		return sb.toString();
	}

	/**
	  * @Title: split
	  * @Description: 分割字符串
	  * @return String
	  */
	public static String split(String ljzfc,String key,String separator){
		String str=null;
		// Null is returned when either input is null or the source is not longer than the key,
		// since then nothing can follow the key.
		if ((ljzfc==null)||(key==null)||ljzfc.length()<=key.length()){
			return str;
		}
		// Only the first occurrence of the key is used, and the separator is searched from the
		// key's start.
		int ii=ljzfc.indexOf(key);
		if (ii>=0){
			int li=ljzfc.indexOf(separator,ii);
			// For split("a=1;b=2", "b=", ";"), the key is at 4 and no ";" follows, so the rest
			// "b=2" is kept and stripped to "2".
			if (li>0){
				str=ljzfc.substring(ii,li);
			}
			else{
				str=ljzfc.substring(ii);
			}
			str=str.substring(key.length());
		}
		return str;
	}
	
	/**
	  * @Title: replace
	  * @Description: 替换字符中的指定字符串，区分大小写
	  * @return String
	  */
	public static String replace(String str,String fltstr,String rplstr){
		// A null replacement acts as an empty string. A null or empty search string returns the
		// input at once; an empty pattern would match at index 0 on every pass and never advance.
		rplstr=rplstr==null?"":rplstr;
		if ((str==null)||(fltstr==null)||fltstr.length()==0){
			return str;
		}
		List lst=new ArrayList();
		int i=0;
		while (true){
			// After each match the remainder is cut past it and the search restarts at 0, so
			// inserted text is never rescanned: replace("a-b-c","-","+") collects a,+,b,+,c.
			i=str.indexOf(fltstr,i);
			if (i<0) break;
			if (i>0){
				lst.add(str.substring(0,i));
			}
			lst.add(rplstr);
			str=str.substring(i+fltstr.length());
			i=0;
		}
		lst.add(str);
		StringBuffer sb=new StringBuffer(512);
		for(int l=0;l<lst.size();l++){
			sb.append((String)lst.get(l));
		}
		return sb.toString();		
	}
	
	public static byte[] compressor(byte[] input){	
		//创建一个新的压缩器
		Deflater compressor=new Deflater();
		// The default Deflater writes the zlib format, which the default Inflater in decompressor
		// reads back.
		compressor.setLevel(Deflater.BEST_COMPRESSION);
		//给压缩器设置压缩的数据
		compressor.setInput(input);
		//表示输入数据已全部给出，压缩应以当前输入内容结束
		compressor.finish();
		//创建一个输出流的指定大小一个字节数组，输出流将已压缩的数据写入到指定的字节数组
		ByteArrayOutputStream bos=new ByteArrayOutputStream(input.length);
		
		//定义输出缓冲字节数组的长度
		byte[] buf=new byte[1024];

		//直到压缩数据全部输出为止
		while (!compressor.finished()){
			//调用压缩器将压缩输出的字节放入到指定的字节数组中
			int count=compressor.deflate(buf);
			//将字节数组压缩的数据写入到输出流
			bos.write(buf, 0, count);
		}
		// end() releases the native zlib memory, and it is called on every path in both methods.
		compressor.end();
		try{
			//关闭输出流
			bos.close();
		}
		catch (IOException e){}
		//返回压缩后的字节数组
		return bos.toByteArray();
	}
	
	public static byte[] decompressor(byte[] input){
		//创建一个新的解压器
		Inflater decompressor=new Inflater();
		//设置解压器的输入，将已压缩的数据进行解压
		decompressor.setInput(input);
		//创建ByteArrayOutputStream的指定大小一个字节数组，输出流将解压后的数据写入到指定的字节数组
		ByteArrayOutputStream bos=new ByteArrayOutputStream(input.length);
		
		//定义输出缓冲字节数组的长度
		byte[] buf =new byte[1024];
		//直到压缩数据流结束为止
		while (!decompressor.finished()){
			// Zero output before the stream is finished means the input ran out early. That case
			// and malformed data both end the inflater and surface as IllegalArgumentException.
			try{
				//解压器，输出的字节放入到指定的字节数组中
				int count=decompressor.inflate(buf);
				//数据不完整时不会再有输出
				if (count==0&&!decompressor.finished()) throw new DataFormatException("压缩数据不完整");
				//将字节数组解压的数据写入到输出流
				bos.write(buf, 0, count);
			}
			catch (DataFormatException e){
				decompressor.end();
				throw new IllegalArgumentException(e);
			}
		}
		decompressor.end();
		try{
			//关闭输出流
			bos.close();
		}
		catch (IOException e){}
		//返回解压后的字节数组
		return bos.toByteArray();
	}
	
	/**
	 * Each character code is doubled when code/2 is 0 (codes 0 and 1) and tripled otherwise, then
	 * raised by the constant of its band. For 'A' (65): 195, above 140 so plus 11, giving "206".
	 */
	public static String getEncryptedString(String input){
		String re="";
		for (int i=0;i<input.length();i++){
			char ch=input.charAt(i);
			int li_asc=ch;
			if (li_asc/2==0){
				li_asc*=2;
			}
			else{
				li_asc*=3;
			}
			if (li_asc>800){
				li_asc+=85;
			}
			else if (li_asc>700){
				li_asc+=79;
			}
			else if (li_asc>640){
				li_asc+=77;
			}
			else if (li_asc>600){
				li_asc+=71;
			}
			else if (li_asc>570){
				li_asc+=63;
			}
			else if (li_asc>530){
				li_asc+=59;
			}
			else if (li_asc>500){
				li_asc+=57;
			}
			else if (li_asc>480){
				li_asc+=53;
			}
			else if (li_asc>440){
				li_asc+=51;
			}
			else if (li_asc>420){
				li_asc+=45;
			}
			else if (li_asc>400){
				li_asc+=43;
			}
			else if (li_asc>380){
				li_asc+=39;
			}
			else if (li_asc>370){
				li_asc+=37;
			}
			else if (li_asc>350){
				li_asc+=33;
			}
			else if (li_asc>300){
				li_asc+=21;
			}
			else if (li_asc>200){
				li_asc+=17;
			}
			else if (li_asc>140){
				li_asc+=11;
			}
			else{
				li_asc+=3;
			}
			// Groups are appended with no separator; only codes 33 to 304 give exactly three
			// digits, which is what getDecryptedString reads.
			re+=li_asc;
		}
		return re;
	}	

	public static String getDecryptedString(String input){
		String re="";
		for (int i=0;i<input.length();i+=3){
			// Input is consumed three digits at a time; a length that is not a multiple of three
			// or a non-digit throws.
			int li_asc=Integer.parseInt(input.substring(i,i+3));
			// The thresholds are the encoder's band edges plus each band's offset, so "206"
			// exceeds 151, loses 11 to become 195 and divides by 3 back to 65.
			if (li_asc>885){
				li_asc-=85;
			}
			else if (li_asc>779){
				li_asc-=79;
			}
			else if (li_asc>717){
				li_asc-=77;
			}
			else if (li_asc>671){
				li_asc-=71;
			}
			else if (li_asc>633){
				li_asc-=63;
			}
			else if (li_asc>589){
				li_asc-=59;
			}
			else if (li_asc>557){
				li_asc-=57;
			}
			else if (li_asc>533){
				li_asc-=53;
			}
			else if (li_asc>465){
				li_asc-=45;
			}
			else if (li_asc>443){
				li_asc-=43;
			}
			else if (li_asc>419){
				li_asc-=39;
			}
			else if (li_asc>407){
				li_asc-=37;
			}
			else if (li_asc>383){
				li_asc-=33;
			}
			else if (li_asc>321){
				li_asc-=21;
			}
			else if (li_asc>217){
				li_asc-=17;
			}
			else if (li_asc>151){
				li_asc-=11;
			}
			else{
				li_asc-=3;
			}
			if (li_asc/2==0){
				li_asc/=2;
			}
			else{
				li_asc/=3;
			}
			re+=((char)li_asc);
		}
		return re;
	}
	
	public String FormatDate(String content) {
		String str = null;
		try {
			// The length check uses the trimmed text, but the digits are cut from the untrimmed
			// string at fixed positions yyyyMMddHHmmss.
			if (content != null && content.trim().length() >= 8) {
				int year = 0;
				int month = 0;
				int day = 0;
				int hrs = 0;
				int min = 0;
				int sec = 0;
				if (content.length() == 8) {// 按年月日
					year = Integer.parseInt(content.substring(0, 4));
					month = Integer.parseInt(content.substring(4, 6));
					day = Integer.parseInt(content.substring(6, 8));
				} else if (content.length() == 10) {// 按年月日时
					year = Integer.parseInt(content.substring(0, 4));
					month = Integer.parseInt(content.substring(4, 6));
					day = Integer.parseInt(content.substring(6, 8));
					hrs = Integer.parseInt(content.substring(8, 10));
				} else if (content.length() == 12) {// 按年月日时分
					year = Integer.parseInt(content.substring(0, 4));
					month = Integer.parseInt(content.substring(4, 6));
					day = Integer.parseInt(content.substring(6, 8));
					hrs = Integer.parseInt(content.substring(8, 10));
					min = Integer.parseInt(content.substring(10, 12));
				} else if (content.length() == 14) {// 按年月日时分秒
					year = Integer.parseInt(content.substring(0, 4));
					month = Integer.parseInt(content.substring(4, 6));
					day = Integer.parseInt(content.substring(6, 8));
					hrs = Integer.parseInt(content.substring(8, 10));
					min = Integer.parseInt(content.substring(10, 12));
					sec = Integer.parseInt(content.substring(12, 14));
				}
				// The deprecated Date constructor counts years from 1900 and months from 0, hence
				// both adjustments.
				year -= 1900;
				month--;
				Date date = new Date(year, month, day, hrs, min, sec);
				// Seconds are parsed but dropped, since the pattern stops at minutes.
				SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				str = sdFormat.format(date);
			}
		} catch (Exception ex) {

		}
		// Null is returned for null or short input and for any parse failure absorbed by the empty
		// catch.
		return str;
	}
	
	/**
	 * Prints each fixed sample digit string beside its getDecryptedString result.
	 */
	public static void main(String[] args) {
		System.out.println("=======308317348336351========="+Utils.getDecryptedString("308317348336351"));
		System.out.println("=======317396357314366========="+Utils.getDecryptedString("317396357314366"));
		System.out.println("=======330330========="+Utils.getDecryptedString("330330"));
		System.out.println("=======345330342339========="+Utils.getDecryptedString("345330342339"));
		System.out.println("=======345330314393========="+Utils.getDecryptedString("345330314393"));
		System.out.println("=======399399333========="+Utils.getDecryptedString("399399333"));
		System.out.println("=======399390327========="+Utils.getDecryptedString("399390327"));
		System.out.println("=======399308317317========="+Utils.getDecryptedString("399308317317"));
		System.out.println("=======345330396308317348336351========="+Utils.getDecryptedString("345330396308317348336351"));
	}	

}
