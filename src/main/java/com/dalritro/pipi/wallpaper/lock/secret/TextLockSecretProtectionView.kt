/*
 * Shows a panel where the user picks a question from a popup list and types an answer. A boolean
 * read from the layout attributes decides how the confirm button behaves. When it is true, confirm
 * checks the chosen question and answer against the values returned by TextLockManager. When it is
 * false, confirm saves them through TextLockManager. Either way the host hears the outcome through
 * SecretProtectionListener, and showAlert sends an analytics event at each step.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.PathMatcher
import unnamed.StringDecoder

class TextLockSecretProtectionView :RelativeLayout{

    private var context:Context? = null
    /**
     * Taken from index 0 of the SecretProtectionView styleable and defaults to false. It is read
     * once, so changing it later does not rebind the confirm and close buttons.
     */
    private var settingMode = false

    /**
     * Gets onVerified after a successful check or save, and onClose when the panel is dismissed.
     * Every call is null-safe, so the panel still works with no listener set.
     */
    private var listener:SecretProtectionListener? = null

    constructor(context:Context):this(context,null)

    constructor(context:Context,attributeSet:AttributeSet?):this(context,attributeSet,0)

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context:Context, attrs: AttributeSet?, defStyleAttr:Int, defStyleRest:Int):super(context,attrs,defStyleAttr,defStyleRest){
        this.context = context
        readStyledAttributes(attrs)
        inflateLayout()
        setupIssuesPopup()
    }

    /**
     * The order matters: attributes are read first so settingMode is known, and the layout is
     * inflated before setupIssuesPopup, which looks up the inflated child views.
     */
    constructor(context:Context, attrs: AttributeSet?, defStyleAttr:Int):super(context,attrs,defStyleAttr){
        this.context = context
        readStyledAttributes(attrs)
        inflateLayout()
        setupIssuesPopup()
    }

    fun setSecretProtectionListener(listener:SecretProtectionListener){
        this.listener = listener
    }

    /**
     * Each time the panel becomes visible, a tracking event is sent before any user action.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if(visibility == View.VISIBLE){
            showAlert("",StringDecoder.emptyString(""))
        }
    }

    /**
     * The issues TextView holds the selected IssuesEnum in its tag, and the confirm handlers read
     * it from there. Picking an item from the popup, or closing the popup, hides it again.
     */
    private fun setupIssuesPopup(){
        findViewById<IssuesPopLayout>(R.id.issuesPopLayout).setListener(object:
            IssuesPopLayout.IssueListener {
            override fun onIssueSelected(issuesEnumType: IssuesEnum) {
                findViewById<TextView>(R.id.issues).text = issuesEnumType.key
                findViewById<TextView>(R.id.issues).tag = issuesEnumType
                findViewById<IssuesPopLayout>(R.id.issuesPopLayout).visibility = View.GONE
            }

            override fun onClose() {
                findViewById<IssuesPopLayout>(R.id.issuesPopLayout).visibility = View.GONE
            }
        })
        // Preselects issues_1, so confirm always finds a tag unless something else clears it.
        findViewById<TextView>(R.id.issues).text = IssuesEnum.issues_1.key
        findViewById<TextView>(R.id.issues).tag = IssuesEnum.issues_1

        findViewById<TextView>(R.id.issues).setOnClickListener {
            findViewById<IssuesPopLayout>(R.id.issuesPopLayout).visibility = View.VISIBLE
        }
        // A true flag binds the verifying handlers and false binds the saving ones.
        if(settingMode){
            bindSettingClicks()
        }else{
            settingMode()
        }

        if(visibility == View.VISIBLE){
            showAlert("",StringDecoder.emptyString(""))
        }
    }

    /**
     * Confirm strips spaces from the typed answer with PathMatcher.replace. An empty answer shows
     * a toast. Otherwise onVerified is called only when the selected question's key equals
     * TextLockManager.getLastText() and the answer equals getPageTag(). Any mismatch just shows a
     * toast.
     */
    private fun bindSettingClicks(){

        findViewById<TextView>(R.id.confirm).setOnClickListener {
            // A missing tag throws NullPointerException instead of carrying on with no question.
            val issues = (findViewById<TextView>(R.id.issues).tag ?:
            throw NullPointerException(StringDecoder.emptyString(""))) as IssuesEnum
            val answer = PathMatcher.replace( findViewById<EditText>(R.id.answer).text.toString()," ","",false)
            if(TextUtils.isEmpty(answer)){
                showAlert(StringDecoder.emptyString(""),mode = StringDecoder.emptyString(""))
                ToastUtils.showLong(StringDecoder.emptyString(""))
            }else{
                showAlert(StringDecoder.emptyString(""),mode = StringDecoder.emptyString(""))
                if(issues.key == TextLockManager.getLastText() && answer == TextLockManager.getPageTag()){
                    listener?.onVerified()
                }else{
                    ToastUtils.showLong(StringDecoder.emptyString(""))
                }
            }
        }
        findViewById<ImageView>(R.id.close).setOnClickListener {
            listener?.onClose()
        }
    }

    /**
     * Confirm saves the selected question key and the space-stripped answer, then reports success.
     * It refuses an empty answer with a toast.
     */
    private fun settingMode(){
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            val answer = PathMatcher.replace( findViewById<EditText>(R.id.answer).text.toString()," ","",false)
            val issues = (findViewById<TextView>(R.id.issues).tag ?:
            throw NullPointerException(StringDecoder.emptyString(""))) as IssuesEnum
            if(TextUtils.isEmpty(answer)){
                showAlert(StringDecoder.emptyString(""), mode = StringDecoder.emptyString(""))
                ToastUtils.showLong(StringDecoder.emptyString(""))
            }else{
               TextLockManager.saveTextAndPage(issues.key,answer)
               showAlert(StringDecoder.emptyString(""), mode = StringDecoder.emptyString(""))
               listener?.onVerified()
            }
        }
        // Closing without saving hides the keyboard and opens a hint dialog that cannot be
        // dismissed by back or outside touch. Only that dialog's callback closes the panel.
        findViewById<ImageView>(R.id.close).setOnClickListener {
            KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.answer))
            DialogHelper.DialogBuilder(getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(
                TextLockSecretProtectionHintDialog(ActivityUtils.getTopActivity(),{
                    dismissPanel()
                })
            ).show()
        }
    }

    /**
     * Sends an event with only a title, then tells the listener to close.
     */
    private fun dismissPanel(){

        showAlert(StringDecoder.emptyString(""))
        listener?.onClose()
    }


    fun inflateLayout(){
        LayoutInflater.from(getContext()).inflate(
            R.layout.layout_text_lock_secret_protection,
            this,
            true
        )
    }

    private fun readStyledAttributes(attributeSet: AttributeSet?){
        val attr : TypedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.SecretProtectionView)
        settingMode = attr.getBoolean(0,false)
    }

    /**
     * The title, description and mode become part of the event parameters. The description and
     * mode are optional and fall back to defaults.
     */
    private fun showAlert(alertTitle: String,
                                              alertContentDesc:String = StringDecoder.emptyString(""),
                                              mode:String = ""){

        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildParams(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                alertTitle,
                alertContentDesc,
                mode
            )
        )
    }

    /**
     * onVerified covers both a successful check and a successful save, depending on the mode.
     */
    interface SecretProtectionListener{
        fun onVerified()
        fun onClose()
    }


}
