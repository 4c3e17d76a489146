/*
 * Static helpers that compare two integer codes or return one unchanged, plus the two feedback
 * codes read from FeedbackCodes on each access.
 */
package app.battery.compat

abstract class ConstantCompat{
    companion object{
        @JvmStatic
        fun isEqual(one:Int,two:Int):Boolean{
            return one == two
        }
        @JvmStatic
        fun identity(value: Int):Int{
            return value
        }
        val firstCode: Int
            get() = FeedbackCodes.firstCode

        val secondCode: Int
            get() = FeedbackCodes.secondCode
    }
}
