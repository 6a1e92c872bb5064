/*
 * Static helpers that turn epoch times into display text and compute calendar boundaries for time
 * labels. Most int parameters are Unix seconds, multiplied by 1000L into milliseconds before
 * becoming a Date. Relative labels compare the given time with the current clock and with Calendar
 * instants at 00:00:00 today, yesterday, several days back or a year back, all in the default time
 * zone. Countdowns subtract now from an end time and peel off days, hours, minutes and seconds by
 * integer division, padding parts below 10 with a zero. No state is kept between calls.
 */
package com.xx.specialguests.utils;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * The 1000L literal makes the multiplication long, so large second counts do not overflow int.
     */
    public static Date getDate(int time) {
        return new Date(1000L * time);
    }

    /**
     * A new SimpleDateFormat with Locale.CHINA is built on every call, so no formatter instance is
     * shared between callers; an invalid pattern throws from its constructor.
     */
    public static String getDay(Date date, String pattern) {
        SimpleDateFormat bartDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return bartDateFormat.format(date);
    }

    /**
     * Today's 1-based day of the year in the default time zone, e.g. 1 for the first day of the
     * year.
     */
    public static int getDayForYear() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Formats the time left until endTime (Unix seconds) as HH:mm:ss, or 已结束 once the end has
     * passed. Hours do not wrap at 24, so 30 h 5 min 7 s left gives 30:05:07.
     */
    public static String getGoodsLastTime(int endTime) {
        String lastTime = "";
        try {
            long currentTime = new Date().getTime();
            long endTimeLong = endTime * 1000l;
            long lastTimeLong = endTimeLong - currentTime;
            if (lastTimeLong < 0) {
                return "已结束";
            }
            // Each unit is divided out and its milliseconds subtracted, so only the remainder
            // feeds the next smaller unit.
            long hour = lastTimeLong / (1000 * 60 * 60);
            if (hour > 0) {
                lastTimeLong = lastTimeLong - hour * 1000 * 60 * 60;
            }
            long minute = lastTimeLong / (1000 * 60);
            if (minute > 0) {
                lastTimeLong = lastTimeLong - minute * 1000 * 60;
            }
            long second = lastTimeLong / 1000;
            // Parts below 10 get one leading zero, so 5 h 3 min 9 s becomes 05:03:09.
            if (hour < 10) {
                lastTime += "" + "0";
            }
            lastTime += hour;
            lastTime += ":";
            if (minute < 10) {
                lastTime += "0";
            }
            lastTime += minute;
            lastTime += ":";
            if (second < 10) {
                lastTime += "0";
            }
            lastTime += second;
        } catch (Exception e) {
            // 出错时返回已拼好的部分
        }
        return lastTime;
    }

    /**
     * 通过结束时间(秒) 得到剩余时间, 格式如 01 天 02 小时 04 分 02 秒
     *
     * @param preText 前缀
     * @param seconds 结束时间, 单位秒
     */
    public static SpannableStringBuilder getLastTime(String preText, int seconds) {
        // The remaining milliseconds are split with the same divide-and-subtract steps as
        // getGoodsLastTime, with days added on top.
        long currentTime = new Date().getTime();
        long endTimeLong = seconds * 1000l;
        long lastTime = endTimeLong - currentTime;
        // A past end time returns 已结束 alone, without preText or any span.
        if (lastTime < 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("已结束");
            return builder;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //加入前缀
        builder.append(preText);
        //创造span
        StyleSpan dayStyleSpan = new StyleSpan(Typeface.BOLD);
        // Each section needs its own span objects, because setSpan on a span already attached to
        // the builder moves it rather than adding a second copy.
        StyleSpan hourStyleSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan minuteStyleSpan = new StyleSpan(Typeface.BOLD);
        StyleSpan secondStyleSpan = new StyleSpan(Typeface.BOLD);
        // AbsoluteSizeSpan(20, true) sets the text size to 20 device-independent pixels.
        AbsoluteSizeSpan dayAbsoluteSizeSpan = new AbsoluteSizeSpan(20, true);
        AbsoluteSizeSpan hourAbsoluteSizeSpan = new AbsoluteSizeSpan(20, true);
        AbsoluteSizeSpan minuteAbsoluteSizeSpan = new AbsoluteSizeSpan(20, true);
        AbsoluteSizeSpan secondAbsoluteSizeSpan = new AbsoluteSizeSpan(20, true);
        long day = lastTime / (1000 * 60 * 60 * 24);
        if (day > 0) {
            lastTime = lastTime - day * 1000 * 60 * 60 * 24;
        }
        long hour = lastTime / (1000 * 60 * 60);
        if (hour > 0) {
            lastTime = lastTime - hour * 1000 * 60 * 60;
        }
        long minute = lastTime / (1000 * 60);
        if (minute > 0) {
            lastTime = lastTime - minute * 1000 * 60;
        }
        long second = lastTime / 1000;
        // Each from offset is read before its section is appended, so it points at that section's
        // leading space.
        int dayFrom = builder.length();
        String pre;
        if (day > 0) {
            // Each number gets a leading space, plus a 0 below 10, e.g. " 07 天" or " 12 天".
            pre = day < 10 ? " " + "0" : " ";
            String dayText = pre + day + " 天";
            builder.append(dayText);
        }
        int hourFrom = builder.length();
        // Once a larger unit is shown, every smaller one is shown too, even at zero: 0 days, 2 h,
        // 0 min, 5 s gives " 02 小时 00 分 05 秒". A remainder under one second shows no section and
        // leaves just preText.
        if (hour > 0 || day > 0) {
            pre = hour < 10 ? " " + "0" : " ";
            String hourText = pre + hour + " 小时";
            builder.append(hourText);
        }
        int minuteFrom = builder.length();
        if (minute > 0 || hour > 0 || day > 0) {
            pre = minute < 10 ? " " + "0" : " ";
            String minuteText = pre + minute + " 分";
            builder.append(minuteText);
        }
        int secondFrom = builder.length();
        if (second > 0 || minute > 0 || hour > 0 || day > 0) {
            pre = second < 10 ? " " + "0" : " ";
            String secondText = pre + second + " 秒";
            builder.append(secondText);
        }
        //设置Span
        if (day > 0) {
            // Each span covers the four characters from its section start, such as " 05 " in " 05
            // 天", leaving the unit character unstyled. SPAN_EXCLUSIVE_INCLUSIVE extends a span
            // over text inserted at its end, but not over text inserted at its start.
            builder.setSpan(dayAbsoluteSizeSpan, dayFrom, dayFrom + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(dayStyleSpan, dayFrom, dayFrom + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (hour > 0 || day > 0) {
            builder.setSpan(hourAbsoluteSizeSpan, hourFrom, hourFrom + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(hourStyleSpan, hourFrom, hourFrom + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (minute > 0 || hour > 0 || day > 0) {
            builder.setSpan(minuteAbsoluteSizeSpan, minuteFrom, minuteFrom + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(minuteStyleSpan, minuteFrom, minuteFrom + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (second > 0 || minute > 0 || hour > 0 || day > 0) {
            builder.setSpan(secondAbsoluteSizeSpan, secondFrom, secondFrom + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(secondStyleSpan, secondFrom, secondFrom + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * 消息中心显示的消息时间
     *
     * @param time 时间, 单位秒
     */
    public static String getMsgNoticeDisplay(int time) {
        // Zero is treated as no time and gives an empty string; any other value is taken as
        // seconds and converted through getDate.
        if (time == 0) {
            return "";
        }
        return getMsgNoticeDisplay(getDate(time));
    }

    /**
     * 一年后再过一天的零点的毫秒时间
     */
    public static long getNextYearTime() {
        // Takes today's date at 00:00:00, then adds one year and then one day, in epoch
        // milliseconds; Calendar clamps the day of month when the target month is shorter.
        Calendar currentYear = Calendar.getInstance();
        Calendar nextYear = Calendar.getInstance();
        nextYear.set(Calendar.YEAR, currentYear.get(Calendar.YEAR));
        nextYear.set(Calendar.MONTH, currentYear.get(Calendar.MONTH));
        nextYear.set(Calendar.DAY_OF_MONTH, currentYear.get(Calendar.DAY_OF_MONTH));
        nextYear.set(Calendar.HOUR_OF_DAY, 0);
        nextYear.set(Calendar.MINUTE, 0);
        nextYear.set(Calendar.SECOND, 0);
        nextYear.add(Calendar.YEAR, 1);
        nextYear.add(Calendar.DAY_OF_MONTH, 1);
        return nextYear.getTimeInMillis();
    }

    /**
     * 通过结束时间得到剩余时间, 格式如 1天02小时04分中02秒
     *
     * @param lastTime 结束时间, 单位秒
     */
    public static String getOrderLastTimeTime(int lastTime) {
        // Returns 时间结束 once the end has passed; otherwise zero parts are left out, so 1 day 2 h 0
        // min 5 s gives 1天02小时05秒, and a remainder under one second gives an empty string.
        String lastTimeDisplay = "";
        try {
            long systemTime = new Date().getTime();
            long lastTimeLong = lastTime * 1000l - systemTime;
            if (lastTimeLong < 0) {
                return "时间结束";
            }
            long day = lastTimeLong / (1000 * 60 * 60 * 24);
            if (day > 0) {
                lastTimeLong = lastTimeLong - day * 1000 * 60 * 60 * 24;
            }
            long hour = lastTimeLong / (1000 * 60 * 60);
            if (hour > 0) {
                lastTimeLong = lastTimeLong - hour * 1000 * 60 * 60;
            }
            long minute = lastTimeLong / (1000 * 60);
            if (minute > 0) {
                lastTimeLong = lastTimeLong - minute * 1000 * 60;
            }
            long second = lastTimeLong / 1000;
            if (day > 0) {
                lastTimeDisplay += day;
                lastTimeDisplay += "天";
            }
            if (hour > 0) {
                // Hours are padded only when a day count precedes them, so 3 hours alone shows as
                // 3小时; minutes and seconds are always padded below 10.
                if (day > 0 && hour < 10) {
                    lastTimeDisplay += "0";
                }
                lastTimeDisplay += hour;
                lastTimeDisplay += "小时";
            }
            if (minute > 0) {
                if (minute < 10) {
                    lastTimeDisplay += "0";
                }
                lastTimeDisplay += minute;
                lastTimeDisplay += "分中";
            }
            if (second > 0) {
                if (second < 10) {
                    lastTimeDisplay += "0";
                }
                lastTimeDisplay += second;
                lastTimeDisplay += "秒";
            }
        } catch (Exception e) {
            // 出错时返回已拼好的部分
        }
        return lastTimeDisplay;
    }

    /**
     * Today at 00:00:00 plus eight months, in epoch milliseconds; Calendar clamps the day of month
     * when the target month is shorter.
     */
    public static long getRantMaxSendData() {
        Calendar currentYear = Calendar.getInstance();
        Calendar lastYear = Calendar.getInstance();
        lastYear.set(Calendar.YEAR, currentYear.get(Calendar.YEAR));
        lastYear.set(Calendar.MONTH, currentYear.get(Calendar.MONTH));
        lastYear.set(Calendar.DAY_OF_MONTH, currentYear.get(Calendar.DAY_OF_MONTH));
        lastYear.set(Calendar.HOUR_OF_DAY, 0);
        lastYear.set(Calendar.MINUTE, 0);
        lastYear.set(Calendar.SECOND, 0);
        lastYear.add(Calendar.MONTH, 8);
        return lastYear.getTimeInMillis();

    }

    /**
     * 得到播报的时间格式
     *
     * @param time 时间, 单位秒
     */
    public static String getTime4Broadcast(int time) {
        // Seconds to "yyyy-MM-dd HH:mm" through getDay.
        return getDay(new Date(time * 1000L), "yyyy-MM-dd HH:mm");
    }

    /**
     * The same conversion with seconds shown; the pattern puts two spaces between the date and the
     * time.
     */
    public static String getTime4Evaluation(int time) {
        return getDay(new Date(time * 1000L), "yyyy-MM-dd  HH:mm:ss");
    }

    /**
     * tweet下的时间显示
     *
     * @param date 时间, 单位秒
     */
    public static String getTime4Tweet(int date) {
        // M leaves the month unpadded, while dd, HH, mm and ss are always two digits.
        return getDay(new Date(date * 1000L), "M月dd日  HH:mm:ss");
    }

    /**
     * 得到时间日期
     *
     * @param oldTime 要显示的时间
     */
    public static String getTimeDiffDesc(Date oldTime) {
        // Null gives null. After today's 00:00:00 the clock time stands alone; after yesterday's
        // 00:00:00 it is prefixed 昨天; after the 00:00:00 seven days back it is prefixed with the
        // weekday name; anything older is prefixed with month and day.
        if (oldTime == null) {
            return null;
        }
        Calendar calNow = Calendar.getInstance();
        Date dateNow = new Date();
        calNow.setTime(dateNow);
        Calendar calTime = Calendar.getInstance();
        calTime.setTime(oldTime);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes this
        // array, which starts with 星期日.
        String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
                "星期六"};
        // 获得星期几
        int day_of_week = calTime.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_of_week < 0) {
            day_of_week = 0;
        }
        Calendar todayMorning = Calendar.getInstance();
        todayMorning.set(Calendar.YEAR, calNow.get(Calendar.YEAR));
        todayMorning.set(Calendar.MONTH, calNow.get(Calendar.MONTH));
        todayMorning.set(Calendar.DAY_OF_MONTH, calNow.get(Calendar.DAY_OF_MONTH));
        todayMorning.set(Calendar.HOUR_OF_DAY, 0);
        todayMorning.set(Calendar.MINUTE, 0);
        todayMorning.set(Calendar.SECOND, 0);
        Calendar yestMorning = Calendar.getInstance();
        yestMorning.setTime(dateNow);
        yestMorning.add(Calendar.DAY_OF_MONTH, -1);
        yestMorning.set(Calendar.HOUR_OF_DAY, 0);
        yestMorning.set(Calendar.MINUTE, 0);
        yestMorning.set(Calendar.SECOND, 0);
        Calendar weekMorning = Calendar.getInstance();
        weekMorning.setTime(dateNow);
        weekMorning.add(Calendar.DAY_OF_MONTH, -7);
        weekMorning.set(Calendar.HOUR_OF_DAY, 0);
        weekMorning.set(Calendar.MINUTE, 0);
        weekMorning.set(Calendar.SECOND, 0);

        int month = calTime.get(Calendar.MONTH);
        int day = calTime.get(Calendar.DAY_OF_MONTH);
        int hour = calTime.get(Calendar.HOUR_OF_DAY);
        int minute = calTime.get(Calendar.MINUTE);
        String hour_str = "";
        String minute_str = "";
        // hour_str and minute_str hold a single 0 for values below 10, so 9:05 renders as "09 :
        // 05" and 14:05 as "14 : 05".
        if (hour < 10) {
            hour_str = "0";
        }
        if (minute < 10) {
            minute_str = "0";
        }
        // 今天
        if (calTime.after(todayMorning)) {
            if (hour < 6) {
                return "" + hour_str + hour + " : " + minute_str + minute;
            } else if (hour < 12) {
                return "" + hour_str + hour + " : " + minute_str + minute;
            } else if (hour < 13) {
                return "" + hour + " : " + minute_str + minute;
            } else if (hour < 19) {
                return "" + hour + " : " + minute_str + minute;
            } else {
                return "" + hour + " : " + minute_str + minute;
            }
            // 昨天
        } else if (calTime.before(todayMorning)
                && calTime.after(yestMorning)) {
            if (hour < 6) {
                return "昨天 " + hour_str + hour + " : " + minute_str + minute;
            } else if (hour < 12) {
                return "昨天 " + hour_str + hour + " : " + minute_str + minute;
            } else if (hour < 13) {
                return "昨天 " + hour + " : " + minute_str + minute;
            } else if (hour < 19) {
                return "昨天 " + hour + " : " + minute_str + minute;
            } else {
                return "昨天 " + hour + " : " + minute_str + minute;
            }
            // 上周
        } else if (calTime.before(yestMorning)
                && calTime.after(weekMorning)) {
            if (hour < 6) {
                // The weekday name is joined directly to the time, e.g. 星期二09 : 05.
                return weekdays[day_of_week] + hour_str + hour + " : "
                        + minute_str + minute;
            } else if (hour < 12) {
                return weekdays[day_of_week] + hour_str + hour + " : "
                        + minute_str + minute;
            } else if (hour < 13) {
                return weekdays[day_of_week] + hour + " : " + minute_str
                        + minute;
            } else if (hour < 19) {
                return weekdays[day_of_week] + hour + " : " + minute_str
                        + minute;
            } else {
                return weekdays[day_of_week] + hour + " : " + minute_str
                        + minute;
            }
            // 一周以上
        } else {
            // Calendar months are 0-based, hence month + 1; the day is unpadded.
            if (hour < 6) {
                return (month + 1) + "月" + day + "日" + hour_str + hour
                        + " : " + minute_str + minute;
            } else if (hour < 12) {
                return (month + 1) + "月" + day + "日" + hour_str + hour
                        + " : " + minute_str + minute;
            } else if (hour < 13) {
                return (month + 1) + "月" + day + "日" + hour + " : "
                        + minute_str + minute;
            } else if (hour < 19) {
                return (month + 1) + "月" + day + "日" + hour + " : "
                        + minute_str + minute;
            } else {
                return (month + 1) + "月" + day + "日" + hour + " : "
                        + minute_str + minute;
            }
        }

    }

    /**
     * Null gives null. Only the gap from now decides the label: under 5 minutes gives 刚刚, under an
     * hour whole minutes (42 minutes gives 42分钟), under 24 hours whole hours, and beyond that the
     * given time's weekday name.
     */
    public static String getTimeDisplay(Date oldTime) {
        if (oldTime == null) {
            return null;
        }
        Calendar calNow = Calendar.getInstance();
        Date dateNow = new Date();
        calNow.setTime(dateNow);
        Calendar calTime = Calendar.getInstance();
        calTime.setTime(oldTime);
        String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
                "星期六"};
        int day_of_week = calTime.get(Calendar.DAY_OF_WEEK) - 1;
        if (day_of_week < 0) {
            day_of_week = 0;
        }
        Calendar todayMorning = Calendar.getInstance();
        todayMorning.set(Calendar.YEAR, calNow.get(Calendar.YEAR));
        todayMorning.set(Calendar.MONTH, calNow.get(Calendar.MONTH));
        todayMorning.set(Calendar.DAY_OF_MONTH, calNow.get(Calendar.DAY_OF_MONTH));
        todayMorning.set(Calendar.HOUR_OF_DAY, 0);
        todayMorning.set(Calendar.MINUTE, 0);
        todayMorning.set(Calendar.SECOND, 0);
        Calendar yestMorning = Calendar.getInstance();
        yestMorning.setTime(dateNow);
        yestMorning.add(Calendar.DAY_OF_MONTH, -1);
        yestMorning.set(Calendar.HOUR_OF_DAY, 0);
        yestMorning.set(Calendar.MINUTE, 0);
        yestMorning.set(Calendar.SECOND, 0);
        Calendar weekMorning = Calendar.getInstance();
        weekMorning.setTime(dateNow);
        weekMorning.add(Calendar.DAY_OF_MONTH, -7);
        weekMorning.set(Calendar.HOUR_OF_DAY, 0);
        weekMorning.set(Calendar.MINUTE, 0);
        weekMorning.set(Calendar.SECOND, 0);

        // 相隔的毫秒数
        long timeInterval = dateNow.getTime() - oldTime.getTime();

        // A future time makes the gap negative, so it also yields 刚刚.
        if (timeInterval < 5 * 60 * 1000) {
            return "刚刚";
        } else if (timeInterval < 1 * 60 * 60 * 1000) {
            return (timeInterval / 60 / 1000) + "分钟";
        } else if (timeInterval < 24 * 60 * 60 * 1000) {
            return (timeInterval / 3600 / 1000) + "小时";
        } else {
            return weekdays[day_of_week];
        }

    }

    /**
     * 通过时间得到解锁的格式
     *
     * @param date 时间, 单位秒
     */
    public static String getTimeUnlock(int date) {
        // Seconds to yyyy-MM-dd through getDay.
        return getDay(new Date(date * 1000L), "yyyy-MM-dd");
    }

    /**
     * Returns the next day's 00:00:00, that is today at 00:00:00 plus one day, in epoch
     * milliseconds.
     */
    public static long getTodayTime() {
        Calendar currentYear = Calendar.getInstance();
        Calendar nextYear = Calendar.getInstance();
        nextYear.set(Calendar.YEAR, currentYear.get(Calendar.YEAR));
        nextYear.set(Calendar.MONTH, currentYear.get(Calendar.MONTH));
        nextYear.set(Calendar.DAY_OF_MONTH, currentYear.get(Calendar.DAY_OF_MONTH));
        nextYear.set(Calendar.HOUR_OF_DAY, 0);
        nextYear.set(Calendar.MINUTE, 0);
        nextYear.set(Calendar.SECOND, 0);
        nextYear.add(Calendar.DAY_OF_MONTH, 1);
        return nextYear.getTimeInMillis();
    }

    /**
     * 返回当前时间的秒
     *
     * @return 秒数
     */
    public static long getTodayTimeForS() {
        // Current epoch time in whole seconds, truncated by integer division.
        Calendar currentYear = Calendar.getInstance();
        return currentYear.getTimeInMillis() / 1000;
    }

    /**
     * 播报显示的时间
     *
     * @param oldTime 要显示的时间
     */
    public static String getTweetTimeDisplay(Date oldTime) {
        // Null gives null. A gap up to 1 minute gives 刚刚, up to an hour N分钟前, and up to 24 hours
        // N小时前. Beyond that, a time before yesterday's 00:00:00 and after the 00:00:00 seven days
        // back shows whole days; anything else shows month and day.
        if (oldTime == null) {
            return null;
        }
        Calendar calNow = Calendar.getInstance();
        Date dateNow = new Date();
        calNow.setTime(dateNow);
        Calendar calTime = Calendar.getInstance();
        calTime.setTime(oldTime);
        // 获得星期几
        int day_of_week = calTime.get(Calendar.DAY_OF_WEEK) - 1;

        int month = calTime.get(Calendar.MONTH);
        int day = calTime.get(Calendar.DAY_OF_MONTH);
        Calendar todayMorning = Calendar.getInstance();
        todayMorning.set(Calendar.YEAR, calNow.get(Calendar.YEAR));
        todayMorning.set(Calendar.MONTH, calNow.get(Calendar.MONTH));
        todayMorning.set(Calendar.DAY_OF_MONTH, calNow.get(Calendar.DAY_OF_MONTH));
        todayMorning.set(Calendar.HOUR_OF_DAY, 0);
        todayMorning.set(Calendar.MINUTE, 0);
        todayMorning.set(Calendar.SECOND, 0);
        Calendar yestMorning = Calendar.getInstance();
        yestMorning.setTime(dateNow);
        yestMorning.add(Calendar.DAY_OF_MONTH, -1);
        yestMorning.set(Calendar.HOUR_OF_DAY, 0);
        yestMorning.set(Calendar.MINUTE, 0);
        yestMorning.set(Calendar.SECOND, 0);
        Calendar weekMorning = Calendar.getInstance();
        weekMorning.setTime(dateNow);
        weekMorning.add(Calendar.DAY_OF_MONTH, -7);
        weekMorning.set(Calendar.HOUR_OF_DAY, 0);
        weekMorning.set(Calendar.MINUTE, 0);
        weekMorning.set(Calendar.SECOND, 0);

        // 相隔的毫秒数
        long timeInterval = dateNow.getTime() - oldTime.getTime();

        if (timeInterval <= 1 * 60 * 1000) {
            return "刚刚";
        } else if (timeInterval <= 1 * 60 * 60 * 1000) {
            return (timeInterval / 60 / 1000) + "分钟前";
        } else if (timeInterval <= 24 * 60 * 60 * 1000) {
            return (timeInterval / 3600 / 1000) + "小时前";
        } else if (calTime.before(yestMorning)
                && calTime.after(weekMorning)) {//上周
            // Days are the truncated gap, so at 10:00 a time 30 hours earlier (04:00 two days
            // back) shows 1天前. A time over 24 hours old but still after yesterday's 00:00:00 skips
            // this branch and shows month and day.
            return (timeInterval / 24 / 60 / 60 / 1000) + "天前";
        } else {

            // Calendar months are 0-based, hence month + 1; the day is unpadded.
            return (month + 1) + "月" + day + "日";
        }

    }

    /**
     * 判断时间是否还在有效期内(晚于当前时间)
     *
     * @param time 时间, 单位秒
     */
    public static boolean isActivity(Integer time) {
        // A null time counts as inactive; otherwise the result is true only when the time in
        // seconds lies strictly after the current clock.
        if (time == null)
            return false;
        if (time * 1000L > System.currentTimeMillis()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True from 02:01 through 05:59 on the device clock. Hours 2 to 6 pass the first test, minute
     * 0 of hour 2 is then excluded, and every minute of hour 6 is excluded.
     */
    public static boolean isInNonUploadAdsTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String nowTime = sdf.format(new Date(System.currentTimeMillis()));
        System.out.println(nowTime);
        // Splitting "HH:mm" on ":" leaves the hour in element 0 and the minute in element 1.
        String[] strings = nowTime.split(":");
        boolean result = Integer.parseInt(strings[0]) >= 2 && Integer.parseInt(strings[0]) <= 6;
        if (result) {
            if (2 == Integer.parseInt(strings[0])) {
                if (0 >= Integer.parseInt(strings[1])) {//2点没到
                    result = false;
                }
            }

            if (6 == Integer.parseInt(strings[0])) {//6点起不再是禁止的时间
                if (0 <= Integer.parseInt(strings[1])) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Tests against today's 00:00:00 in the default time zone. Any later instant, including one on
     * a future day, gives true. currentYear is reused to hold the tested date after its fields
     * have been copied.
     */
    public static boolean isToday(Date date) {
        Calendar currentYear = Calendar.getInstance();
        Calendar currentDay = Calendar.getInstance();
        currentDay.set(Calendar.YEAR, currentYear.get(Calendar.YEAR));
        currentDay.set(Calendar.MONTH, currentYear.get(Calendar.MONTH));
        currentDay.set(Calendar.DAY_OF_MONTH, currentYear.get(Calendar.DAY_OF_MONTH));
        currentDay.set(Calendar.HOUR_OF_DAY, 0);
        currentDay.set(Calendar.MINUTE, 0);
        currentDay.set(Calendar.SECOND, 0);
        currentYear.setTime(date);
        return currentYear.after(currentDay);
    }

    //获取当前时间
    @SuppressLint("SimpleDateFormat")
    public static String now() {
        // SSSS pads the millisecond count to four digits, so 7 ms prints as 0007; the default
        // locale applies.
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSSS");
        return dateFormat.format(date);
    }

    /**
     * 格式化时间
     *
     * @param timeStamp 时间
     * @param format    时间格式
     */
    public static String timeStamp2Date(long timeStamp, String format) {
        // A null or empty format falls back to yyyy-MM-dd. Unlike most methods here, timeStamp is
        // in milliseconds, and the default locale and time zone apply.
        if (format == null || format.isEmpty())
            format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String date = sdf.format(new Date(timeStamp));
        return date;
    }

    /**
     * 获取当前时间
     *
     * @return 毫秒的字符串
     */
    public static String getDate() {
        //开始时间
        Date beginTime = new Date(System.currentTimeMillis());
        // The current epoch milliseconds as a decimal string.
        return beginTime.getTime() + "";
    }

    /**
     * Null gives an empty string. Up to 1 minute gives 刚刚, up to an hour N分钟前, and up to 24 hours
     * N小时前. A time between yesterday's 00:00:00 and the 00:00:00 four days back shows whole days;
     * one between there and a year back shows MM月dd. Anything else shows yyyy年MM月dd, including a
     * time over 24 hours old but after yesterday's 00:00:00.
     */
    public static String getMsgNoticeDisplay(Date oldTime) {
        if (oldTime == null) {
            return "";
        }
        Calendar calNow = Calendar.getInstance();
        Date dateNow = new Date();
        calNow.setTime(dateNow);
        Calendar calTime = Calendar.getInstance();
        calTime.setTime(oldTime);
        int day_of_week = calTime.get(Calendar.DAY_OF_WEEK) - 1;


        int month = calTime.get(Calendar.MONTH);
        int day = calTime.get(Calendar.DAY_OF_MONTH);
        Calendar todayMorning = Calendar.getInstance();
        todayMorning.set(Calendar.YEAR, calNow.get(Calendar.YEAR));
        todayMorning.set(Calendar.MONTH, calNow.get(Calendar.MONTH));
        todayMorning.set(Calendar.DAY_OF_MONTH, calNow.get(Calendar.DAY_OF_MONTH));
        todayMorning.set(Calendar.HOUR_OF_DAY, 0);
        todayMorning.set(Calendar.MINUTE, 0);
        todayMorning.set(Calendar.SECOND, 0);
        Calendar yestMorning = Calendar.getInstance();
        yestMorning.setTime(dateNow);
        yestMorning.add(Calendar.DAY_OF_MONTH, -1);
        yestMorning.set(Calendar.HOUR_OF_DAY, 0);
        yestMorning.set(Calendar.MINUTE, 0);
        yestMorning.set(Calendar.SECOND, 0);
        Calendar weekMorning = Calendar.getInstance();
        weekMorning.setTime(dateNow);
        weekMorning.add(Calendar.DAY_OF_MONTH, -4);
        weekMorning.set(Calendar.HOUR_OF_DAY, 0);
        weekMorning.set(Calendar.MINUTE, 0);
        weekMorning.set(Calendar.SECOND, 0);
        Calendar yearMorning = Calendar.getInstance();
        yearMorning.setTime(dateNow);
        yearMorning.add(Calendar.YEAR, -1);
        yearMorning.set(Calendar.HOUR_OF_DAY, 0);
        yearMorning.set(Calendar.MINUTE, 0);
        yearMorning.set(Calendar.SECOND, 0);
        // 相隔的毫秒数
        long timeInterval = dateNow.getTime() - oldTime.getTime();

        if (timeInterval <= 1 * 60 * 1000) {
            return "刚刚";
        } else if (timeInterval <= 1 * 60 * 60 * 1000) {
            return (timeInterval / 60 / 1000) + "分钟前";
        } else if (timeInterval <= 24 * 60 * 60 * 1000) {
            return (timeInterval / 3600 / 1000) + "小时前";
        } else if (calTime.before(yestMorning)
                && calTime.after(weekMorning)) {//4天内
            return (timeInterval / 24 / 60 / 60 / 1000) + "天前";
        } else if (calTime.before(weekMorning)
                && calTime.after(yearMorning)) {//一年内
            // MM and dd both pad to two digits; getDay applies Locale.CHINA.
            return getDay(oldTime, "MM月dd");
        } else {

            return getDay(oldTime, "yyyy年MM月dd");
        }

    }

    /**
     * 把秒数格式化为 [时:]分:秒
     *
     * @param time 秒数
     */
    public static String getLastTime(int time) {
        // Hours appear only above 3600 seconds and are unpadded, so 3725 gives 1:02:05 and 125
        // gives 02:05. Exactly 3600 is not above the threshold and gives 60:00.
        StringBuilder builder = new StringBuilder();
        if (time > 60 * 60) {
            builder.append(time / (60 * 60));
            builder.append(":");
            time %= (60 * 60);
        }
        int minit = time / 60;
        if (minit > 9) {
            builder.append(minit);
        } else {
            builder.append("0");
            builder.append(minit);
        }
        builder.append(":");
        // Subtracting minit * 60 leaves the seconds within the current minute.
        time = time - minit * 60;
        if (time > 9) {
            builder.append(time);
        } else {
            builder.append("0");
            builder.append(time);
        }
        return builder.toString();
    }

    /**
     * @param currentTime 当前时间
     * @param tagTime     被标定的处理
     * @return 两者相差不少于 300 时返回 true
     */
    public static boolean needDisplayTime(int currentTime, int tagTime) {
        // True when tagTime is at least 300 ahead of currentTime, e.g. 1000 and 1300. An earlier
        // tagTime makes the difference negative and the result false.
        return tagTime - currentTime >= 300;
    }
}
