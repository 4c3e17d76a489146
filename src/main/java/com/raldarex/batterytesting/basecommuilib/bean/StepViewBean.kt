/*
 * Step indicator state that BaseExecCommandActivity.updateStep reads and rewrites.
 */
package com.raldarex.batterytesting.basecommuilib.bean

data class StepViewBean(

    var stepNum:Int,
    var stepTip:String,
    var isDone:Boolean = false,//步骤是否完成

    var isCurrentStep:Boolean = false //是否为当前步骤

)
