/*
 * Sends one fixed paging query to the get operation of the User service's SOAP 1.2 endpoint and
 * prints the reply.
 */
package co.obdeno.action.webservice.axis2.impl;

import co.obdeno.action.webservice.axis2.impl.user.User;
import co.obdeno.action.webservice.axis2.impl.user.UserPortType;

public class UserServiecTest {
	/**
	 * The text uses single quotes: page 1, size 10, and two named filters, each with a list of
	 * values.
	 */
	static String jsonString = "{'currentPage':1,'pageSize':10,"
			+ "'parameters':[{'name':'wjUser','values':['中国','0256003']},"
			+ "{'name':'link','values':['张三']}]}";

	public static void main(String[] args) {

		User user = new User();
		UserPortType userPortType = user.getUserHttpSoap12Endpoint();
		String result = userPortType.get(jsonString);

		System.out.println(result);
	}
}
