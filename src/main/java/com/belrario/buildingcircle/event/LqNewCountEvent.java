/*
 * Wraps a single LqNewCountBean so it can be passed as one object. The reference is kept as given,
 * null included, and the setter can replace it.
 */
package com.belrario.buildingcircle.event;

import com.belrario.buildingcircle.bean.LqNewCountBean;

public class LqNewCountEvent {
    private LqNewCountBean lqNewCountBean;

    public LqNewCountEvent(LqNewCountBean lqNewCountBean) {
        this.lqNewCountBean = lqNewCountBean;
    }

    public LqNewCountBean getLqNewCountBean() {
        return lqNewCountBean;
    }

    public void setLqNewCountBean(LqNewCountBean lqNewCountBean) {
        this.lqNewCountBean = lqNewCountBean;
    }
}
