package com.cynovo.jalralio.data.home;

/** This module's binder mapper: the module has no data-binding layout. */
public class DataBinderMapperImpl extends androidx.databinding.NoLayoutDataBinderMapper {
}
