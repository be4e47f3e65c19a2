/*
 * Holds a server address and an area code, and looks up the matching country name in a
 * string-array resource of area codes. The list is parsed once in the constructor. setAreaCode
 * then uses it to fill areaName, which has no setter of its own.
 */
package com.evsatix.player.bean;

import com.vplayme.R;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.common.AppContext;

import java.util.ArrayList;
import java.util.List;

import zed.accountlib.com.bean.AreaCodeBean;

public class ServerInfoBean {
	private String serverAddress;
	private String areaCode;// 区号
	private String areaName;// 国家名称

	private final List<AreaCodeBean> areas;

	public ServerInfoBean() {
		// Reads resources through AppContext, so that context must be available before any
		// instance is built.
		areas = getAreas();
	}

	public String getServerAddress() {
		return serverAddress;
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public String getAreaCode() {
		return areaCode;
	}

	/**
	 * 根据区号查找国家名称
	 * 
	 * @param areaCode
	 */
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
		if (StringUtils.isNotEmpty(areaCode) && areas != null) {
			int length = areas.size();
			for (int i = 0; i < length; i++) {
				// The first character of each stored code is dropped before comparing, so the
				// input must omit that leading character. The first match wins, and an unmatched
				// code leaves areaName at its previous value.
				if (areaCode.equals(areas.get(i).getCode().substring(1))) {
					areaName = areas.get(i).getName();
					break;
				}
			}
		}

	}

	public String getAreaName() {
		return areaName;
	}

	/***
	 * 从资源中读取地区列表，每项用*分隔为两部分
	 */
	private List<AreaCodeBean> getAreas() {
		List<AreaCodeBean> list = new ArrayList<AreaCodeBean>();
		String[] areaCodes = AppContext.getContext().getResources()
				.getStringArray(R.array.country_code_list);
		for (int i = 0; i < areaCodes.length; i++) {
			// Each entry is split on the asterisk, and the first two parts become the AreaCodeBean
			// arguments in order. An entry without an asterisk throws
			// ArrayIndexOutOfBoundsException.
			String[] areaCode = areaCodes[i].split("\\*");
			AreaCodeBean bean = new AreaCodeBean(areaCode[0], areaCode[1]);
			list.add(bean);
		}
		return list;
	}
}
