package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.ctetin.expandabletextviewlibrary.app.StatusType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the expandable text view library (not served): a TextView whose content may hold titled links
 * [title](url), web links and @mentions; each becomes a tappable span reported to the link listener, and the
 * line count is reported once the text is laid out. Expanded, it shows all lines; contracted, the line limit it had;
 * with an expand listener set, a tap on text longer than the limit switches between the two.
 */
public class ExpandableTextView extends TextView {
    private static final Pattern LINKS = Pattern.compile("\\[([^\\]]+)]\\(([^)]+)\\)|(https?://\\S+)|@(\\S+)");

    public interface OnLinkClickListener {
        void onLinkClickListener(LinkType type, String content, String linkContent);
    }

    public interface OnGetLineCountListener {
        void onGetLineCount(int lineCount, boolean canExpand);
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    private OnLinkClickListener linkClickListener;
    private OnGetLineCountListener lineCountListener;
    private int mWidth;
    private StatusType status = StatusType.STATUS_CONTRACT;
    private int contractLines = Integer.MAX_VALUE;
    private String expandString;
    private String contractString;
    private boolean needSelf;
    private int selfTextColor;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        linkClickListener = listener;
    }

    public void setOnGetLineCountListener(OnGetLineCountListener listener) {
        lineCountListener = listener;
    }

    /** Whether titled links [title](url) are drawn in the self-link colour. */
    public boolean getNeedSelf() {
        return needSelf;
    }

    public void setNeedSelf(boolean needSelf) {
        this.needSelf = needSelf;
    }

    public int getSelfTextColor() {
        return selfTextColor;
    }

    public void setSelfTextColor(int color) {
        selfTextColor = color;
    }

    public void setExpandString(String text) {
        expandString = text;
    }

    public void setContractString(String text) {
        contractString = text;
    }

    public void setCurrStatus(StatusType type) {
        if (type == StatusType.STATUS_EXPAND && status != type) contractLines = getMaxLines();
        status = type;
        setMaxLines(type == StatusType.STATUS_EXPAND ? Integer.MAX_VALUE : contractLines);
        // What a tap does next, read out by accessibility services in place of the drawn label.
        setContentDescription(type == StatusType.STATUS_EXPAND ? contractString : expandString);
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        setOnClickListener(v -> {
            if (status == StatusType.STATUS_CONTRACT && getLineCount() <= getMaxLines()) return;
            setCurrStatus(status == StatusType.STATUS_EXPAND ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND);
            listener.onClick(status);
        });
    }

    /** Shows the content with its links made tappable, then reports how many lines it takes. */
    public void setContent(String content) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        Matcher m = LINKS.matcher(content == null ? "" : content);
        int last = 0;
        while (m.find()) {
            text.append(content, last, m.start());
            final LinkType type;
            final String shown;
            final String first;
            final String second;
            if (m.group(1) != null) {
                type = LinkType.SELF; shown = m.group(1); first = m.group(1); second = m.group(2);
            } else if (m.group(3) != null) {
                type = LinkType.LINK_TYPE; shown = m.group(3); first = m.group(3); second = m.group(3);
            } else {
                type = LinkType.MENTION_TYPE; shown = m.group(); first = m.group(4); second = m.group(4);
            }
            int start = text.length();
            text.append(shown);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (linkClickListener != null) linkClickListener.onLinkClickListener(type, first, second);
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (type == LinkType.SELF && needSelf) {
                text.setSpan(new ForegroundColorSpan(selfTextColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = m.end();
        }
        if (content != null) text.append(content, last, content.length());
        setText(text);
        post(() -> {
            if (lineCountListener != null) {
                int lines = getLineCount();
                lineCountListener.onGetLineCount(lines, lines > getMaxLines());
            }
        });
    }
}
