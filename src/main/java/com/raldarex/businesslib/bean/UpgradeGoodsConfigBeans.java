/*
 * Container holding a list of upgrade goods option beans, null until set. The getter returns the
 * stored list itself, and toString prints each element through the element's own toString.
 */
package com.raldarex.businesslib.bean;

import java.util.List;

public final class UpgradeGoodsConfigBeans {
    public static final int $stable = 8;

    private List<UpgradeGoodsConfigBean> upgradeGoodsConfigLists;

    public final List<UpgradeGoodsConfigBean> getUpgradeGoodsConfigLists() {
        return upgradeGoodsConfigLists;
    }

    public final void setUpgradeGoodsConfigLists(List<UpgradeGoodsConfigBean> upgradeGoodsConfigLists) {
        this.upgradeGoodsConfigLists = upgradeGoodsConfigLists;
    }

    @Override
    public String toString() {
        return "UpgradeGoodsConfigBeans{" +
                "upgradeGoodsConfigLists=" + upgradeGoodsConfigLists +
                '}';
    }
}
