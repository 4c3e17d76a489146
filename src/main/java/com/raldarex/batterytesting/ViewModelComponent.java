/*
 * Only the map getter exists here. HiltViewModelFactory takes a view model's provider from this
 * map by class name, and a concrete component fills the map in.
 */
package com.raldarex.batterytesting;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import javax.inject.Provider;

/**
 * The per-view-model component: the map from view-model class name to its provider that Hilt's view-model factory
 * reads.
 */
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();
}
