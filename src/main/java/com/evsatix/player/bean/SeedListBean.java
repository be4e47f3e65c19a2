/*
 * Plain holder for a seed name and a list of further SeedListBean entries, so one instance can
 * nest others of the same type to any depth.
 */
package com.evsatix.player.bean;

import java.util.List;

public class SeedListBean {
	private List<SeedListBean> listSeedBean;
	private String seedName;

	public List<SeedListBean> getListSeedBean() {
		return listSeedBean;
	}

	public void setListSeedBean(List<SeedListBean> listSeedBean) {
		this.listSeedBean = listSeedBean;
	}

	public String getSeedName() {
		return seedName;
	}

	public void setSeedName(String seedName) {
		this.seedName = seedName;
	}
}
