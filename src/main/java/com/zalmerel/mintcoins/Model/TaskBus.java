/*
 * ModelMapper kept as one shared bean for object conversion.
 */
package com.zalmerel.mintcoins.Model;

import org.androidannotations.annotations.EBean;
import org.modelmapper.ModelMapper;

@EBean(scope = EBean.Scope.Singleton)
public class TaskBus extends ModelMapper {
}
