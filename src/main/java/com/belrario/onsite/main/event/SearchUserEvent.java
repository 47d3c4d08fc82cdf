package com.belrario.onsite.main.event;

import com.belrario.entity.RequestList;

/**
 * 员工搜索
 */

public class SearchUserEvent extends RequestList {
}
