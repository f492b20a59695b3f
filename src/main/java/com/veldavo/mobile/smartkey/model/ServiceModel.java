package com.veldavo.mobile.smartkey.model;

import java.util.HashMap;

/**
 * A request to the SmartKey server. Serialised with Gson: the field names are the JSON names.
 */
public class ServiceModel {
	public String serviceName;
	public String action;
	public String serviceId;
	public HashMap<String, Object> params;

	public ServiceModel(String serviceName, String action, String serviceId, HashMap<String, Object> params) {
		super();
		this.serviceName = serviceName;
		this.action = action;
		this.serviceId = serviceId;
		this.params = params;
	}
}
