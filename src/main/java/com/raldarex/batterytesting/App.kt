package com.raldarex.batterytesting

import android.app.Application

class App : Application()
