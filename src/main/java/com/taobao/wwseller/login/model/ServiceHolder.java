/*
 * Stores the ImService passed to its constructor in a private field that has no accessor.
 */
package com.taobao.wwseller.login.model;

import net.lorsatec.taobao.wangwang.out.imservice.ImService;

public final class ServiceHolder {
    public ServiceHolder(ImService service) {
        this.service = service;
    }

    private ImService service;
}
