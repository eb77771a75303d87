package com.beltano.linan.util;

public class Page {
	/**
	 * 获取总页数
	 * @param num
	 * @param totalnum
	 * @return
	 */
	public static int getPageCount(int num , int totalnum){
		Integer tootalPage = 0;
		
		if(totalnum == 0)//总条数为0
		{
			tootalPage = 0;
			
		}
		else if(num == 0)//显示条数为0
		{
			tootalPage = 0;
		}
		else if(totalnum % num == 0)//总和刚好能被每页显示条数整除
		{
			tootalPage = totalnum / num;
		}
		else
		{
			tootalPage = totalnum / num + 1;
		}
		
		return tootalPage;
		
	}
}
