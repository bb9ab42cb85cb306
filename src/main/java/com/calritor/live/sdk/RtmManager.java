/*
 * Wraps the RongIMClient chat client as a lazily created singleton that connects, joins and leaves
 * one chat room at a time, sends room and private text messages, loads room history and turns room
 * key-value updates into listener events. Connecting first fetches a token and head image URL
 * through LiveService, then hands the token to RongIMClient; a rejected token starts the fetch
 * again. The current room id is the shared state: joinChannel sets it, leaveChannel and destroySdk
 * clear it, and sending, history and leaving return early when it is empty. Incoming messages,
 * connection changes and room key-value events are passed to every registered RtmEventListener in
 * registration order.
 */
package com.calritor.live.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.calritor.data.NetworkClient;
import com.calritor.data.callback.FailureCallback;
import com.calritor.data.callback.SuccessCallback;
import com.calritor.data.exception.BusinessException;
import com.calritor.data.response.BaseCallback;
import com.calritor.live.classroom.bean.Room;
import com.calritor.live.classroom.bean.msg.ChannelMsg;
import com.calritor.live.classroom.service.LiveService;
import com.calritor.live.sdk.listener.RtmEventListener;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the connection status listener that configSdk registers, so onChanged below
 * receives each status change.
 */
public class RtmManager extends SdkManager<RongIMClient> implements RongIMClient.ConnectionStatusListener {

    /**
     * Keys read from room key-value updates: NOTICE carries announcement text, MUTES_MEDIA a JSON
     * object with three mute levels, STOP_CLASS ends the class when it equals "1", and FULL is
     * reported to listeners as whether it equals "1".
     */
    private static final String ANNOUNCEMENT = "NOTICE";
    public static final String MUTES_MEDIA = "MUTES_MEDIA";
    private static final String STOP_CLASS = "STOP_CLASS";
    private static final String FULL = "FULL";

    /**
     * Host names passed to RongIMClient.setServerInfo, and read nowhere else.
     */
    private static final String NAVI_SERVER = "navsg01.cn.ronghub.com";
    private static final String FILE_SERVER = "upload.qiniup.com";

    /**
     * volatile so the double-checked locking in instance() cannot hand another thread a partly
     * constructed object.
     */
    private static volatile RtmManager instance;

    /**
     * isInit turns true once creakSdk runs and is never set back to false here; isConnect follows
     * connect success, status changes and destroySdk.
     */
    private boolean isInit = false;
    private boolean isConnect = false;

    public boolean isInit() {
        return isInit;
    }

    public boolean isConnect() {
        return isConnect;
    }

    /**
     * The unlocked check avoids taking the class lock once the instance exists; the second check
     * inside the lock stops two racing threads from both constructing it.
     */
    public static RtmManager instance() {
        if ( instance == null ) {
            synchronized ( RtmManager.class ) {
                if ( instance == null ) {
                    instance = new RtmManager();
                }
            }
        }
        return instance;
    }

    private RtmManager() {
    }

    /**
     * Listeners are kept in an ArrayList, so registering the same object twice makes it hear every
     * event twice, and unregistering removes one occurrence.
     */
    public void registerListener( RtmEventListener listener ) {
        listeners.add( listener );
    }

    public void unregisterListener( RtmEventListener listener ) {
        listeners.remove( listener );
    }

    /**
     * Last mute levels seen in a MUTES_MEDIA update, compared against each new update so only
     * changes are reported.
     */
    private int mutesChat = 0;
    private int mutesAudio = 0;
    private int mutesVideo = 0;

    /**
     * Id of the room joined or being joined; empty or null means no room, and sending, history
     * loading and leaving check it first.
     */
    private String chatRoomId;
    /**
     * Filled from the token response in connect and overwritten from SharedPreferences each time
     * sendChatMessage runs.
     */
    private String headUrl;

    /**
     * Passes each incoming message and the count still left to every listener; the hasPackage and
     * offline flags are dropped and true is returned in every case.
     */
    private final RongIMClient.OnReceiveMessageWrapperListener msgListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived( Message message, int left, boolean hasPackage, boolean offline ) {
            for ( RtmEventListener listener : listeners ) {
                listener.onReceived( message, left );
            }
            return true;
        }
    };
    private final List< RtmEventListener > listeners = new ArrayList<>();

    @Override
    protected RongIMClient creakSdk( Context context, String appKey ) {
        RongIMClient.init( context, appKey );
        isInit = true;
        return RongIMClient.getInstance();
    }

    @Override
    protected void configSdk() {
        connect();

        RongIMClient.setConnectionStatusListener( this );
        RongIMClient.setOnReceiveMessageListener( msgListener );
    }

    @Override
    public void joinChannel( Map< String, String > map ) {
        String roomId = map.get( "chatRoomId" );
        chatRoomId = roomId;
        ThreadUtils.runOnUiThreadDelayed( () -> {

            // The room id is set at once. The delayed task runs 500 ms after the call and skips
            // the join when leaveChannel or another join has changed the id in the meantime.
            if ( !StringUtils.equals( roomId, chatRoomId ) ) return;

            mutesChat = 0;
            mutesAudio = 0;
            mutesVideo = 0;

            setKVStatusListener();

            // Success is reported to every listener; failure is only logged, so listeners get no
            // event when the join fails.
            sdk.joinExistChatRoom( chatRoomId, 10, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    for ( RtmEventListener listener : listeners ) {
                        listener.onJoinChatRoomSuccess();
                    }
                    LogUtils.e( "join channel success" );
                }

                @Override
                public void onError( RongIMClient.ErrorCode error ) {
                    LogUtils.e( "rong joinChannel fail = " + error.getMessage() + "-" + error.getValue() );
                }
            } );

        }, 500 );
    }

    @Override
    public void leaveChannel() {
        if ( StringUtils.isEmpty( chatRoomId ) ) return;
        sdk.quitChatRoom( chatRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ChatRecordManager.INSTANCE.clear();

                mutesChat = 0;
                mutesAudio = 0;
                mutesVideo = 0;
            }

            @Override
            public void onError( RongIMClient.ErrorCode errorCode ) {

            }
        } );
        chatRoomId = "";
    }

    @Override
    protected void destroySdk() {
        chatRoomId = "";
        if ( sdk != null ) {
            sdk.logout();
            isConnect = false;
        }
    }

    public void logout() {
        destroySdk();
    }

    /**
     * Asks LiveService for a token; on success keeps the returned head image URL and connects with
     * the token.
     */
    public void connect() {
        NetworkClient.getInstance().create( LiveService.class )
            .fetchRongToken()
            .enqueue( new BaseCallback<>( data -> {
                headUrl = data.getHead_url();
                connectRongIm( data.getToken() );
            } ) );
    }

    /**
     * On success marks the manager connected. An incorrect-token error starts over from connect,
     * fetching a new token and connecting again; every other error is only logged.
     */
    private void connectRongIm( String token ) {
        RongIMClient.connect( token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess( String s ) {
                isConnect = true;
                LogUtils.d( "rong connect", s );
            }

            @Override
            public void onError( RongIMClient.ConnectionErrorCode errorCode ) {
                if ( errorCode.equals( RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT ) ) {
                    connect();
                } else {
                    LogUtils.e( errorCode.getValue() + "" );
                }
            }

            @Override
            public void onDatabaseOpened( RongIMClient.DatabaseOpenStatus databaseOpenStatus ) {
            }
        } );
    }

    @Override
    public void onChanged( ConnectionStatus connectionStatus ) {
        isConnect = connectionStatus == ConnectionStatus.CONNECTED;
        for ( RtmEventListener listener : listeners ) {
            listener.onChanged( connectionStatus );
        }
    }

    /**
     * Passes the two fixed host constants to the client.
     */
    public void setServerInfo() {
        RongIMClient.setServerInfo( NAVI_SERVER, FILE_SERVER );
    }

    /**
     * send chatRoom Message
     *
     * @param msg      text msg
     * @param userName userName
     */
    public final void sendChatMessage( String msg, String userName, SuccessCallback< Message > callback ) {
        if ( StringUtils.isEmpty( chatRoomId ) ) return;
        Conversation.ConversationType conversationType = Conversation.ConversationType.CHATROOM;
        TextMessage messageContent = TextMessage.obtain( msg );
        ChannelMsg.ExtraMsg extraMsg = new ChannelMsg.ExtraMsg();
        extraMsg.headUrl = headUrl = SPUtils.getInstance().getString( "headUrl" );
        extraMsg.userName = userName;

        messageContent.setExtra( GsonUtils.toJson( extraMsg ) );

        Message message = Message.obtain( chatRoomId, conversationType, messageContent );
        sdk.sendMessage( message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached( Message message ) {
            }

            @Override
            public void onSuccess( Message message ) {
                callback.onSuccess( message );
            }

            @Override
            public void onError( Message message, RongIMClient.ErrorCode errorCode ) {
                LogUtils.e( errorCode.getMessage(), errorCode.getValue() );
            }
        } );
    }

    /**
     * 发送点对点消息
     *
     * @param toAccount 目标用户
     * @param msg       消息内容
     */
    public final void sendPeerMessage( int toAccount, String msg ) {
        sendDirectiveMessage( toAccount, TextMessage.obtain( msg ) );
    }

    /**
     * Sends to the private conversation whose target id is the decimal string of toAccount, so 42
     * becomes "42"; chatRoomId plays no part, success is ignored and errors are only logged.
     */
    public final void sendDirectiveMessage( int toAccount, TextMessage messageContent ) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Message message = Message.obtain( String.valueOf( toAccount ), conversationType, messageContent );
        sdk.sendMessage( message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached( Message message ) {

            }

            @Override
            public void onSuccess( Message message ) {

            }

            @Override
            public void onError( Message message, RongIMClient.ErrorCode errorCode ) {
                LogUtils.e( errorCode.getMessage() );
            }
        } );
    }

    /**
     * 获取聊天室内所有自定义属性
     *
     * @param chatRoomId 要获取属性的聊天室 Id
     */
    private void getAllChatRoomEntries( String chatRoomId ) {
        sdk.getAllChatRoomEntries( chatRoomId, new RongIMClient.ResultCallback< Map< String, String > >() {
            @Override
            public void onError( RongIMClient.ErrorCode errorCode ) {
                String msg = "announcement error code:" + errorCode.getValue() + "- msg:" + errorCode.getMessage();
                LogUtils.e( msg );
            }

            @Override
            public void onSuccess( Map< String, String > map ) {

            }
        } );
    }

    /**
     * Loads up to 10 older messages for the current room. It first calls getHistoryMessages from
     * oldestMessageId; only when that returns a null or empty list does it call
     * getChatroomHistoryMessages from recordTime in descending time order. With no room set, the
     * failure callback gets null and no request is made. Either callback may be null.
     */
    public final void getChatRoomHistoryMessages(
        final long recordTime,
        final int oldestMessageId,
        SuccessCallback< List< Message > > successCallback,
        FailureCallback callback
    ) {
        if ( TextUtils.isEmpty( chatRoomId ) ) {
            if ( callback != null ) {
                callback.onFailure( null );
            }
            return;
        }
        sdk.getHistoryMessages( Conversation.ConversationType.CHATROOM, chatRoomId,
            oldestMessageId, 10, new RongIMClient.ResultCallback< List< Message > >() {
                @Override
                public void onSuccess( List< Message > messages ) {
                    if ( CollectionUtils.isEmpty( messages ) ) {
                        sdk.getChatroomHistoryMessages( chatRoomId, recordTime, 10,
                            RongIMClient.TimestampOrder.RC_TIMESTAMP_DESC, new IRongCallback.IChatRoomHistoryMessageCallback() {
                                @Override
                                public void onSuccess( List< Message > messages, long l ) {
                                    historySuccess( successCallback, messages );
                                }

                                @Override
                                public void onError( RongIMClient.ErrorCode errorCode ) {
                                    historyError( callback, errorCode );
                                }
                            } );
                    } else {
                        historySuccess( successCallback, messages );
                    }
                }

                @Override
                public void onError( RongIMClient.ErrorCode errorCode ) {
                    historyError( callback, errorCode );
                }
            } );
    }

    /**
     * Wraps the client error code and message in a BusinessException; with a null callback the
     * error is dropped.
     */
    private void historyError( FailureCallback callback, RongIMClient.ErrorCode errorCode ) {
        if ( callback != null ) {
            callback.onFailure( new BusinessException( errorCode.getValue(), errorCode.getMessage() ) );
        }
    }

    /**
     * Skips delivery when no success callback was given, so callers can pass null.
     */
    private void historySuccess( SuccessCallback< List< Message > > successCallback, List< Message > messages ) {
        if ( successCallback != null ) {
            successCallback.onSuccess( messages );
        }
    }

    public final void setKVStatusListener() {
        // Replaces the client's key-value listener with one that routes each non-empty update into
        // chatRoomKVCallback; null or empty maps are ignored and removals are only logged.
        sdk.setKVStatusListener( new RongIMClient.KVStatusListener() {
            @Override
            public void onChatRoomKVUpdate( String chatRoomId, Map< String, String > entry ) {
                if ( MapUtils.isEmpty( entry ) ) {
                    return;
                }

                chatRoomKVCallback( entry );

                // Runs after chatRoomKVCallback, so mute, announcement and FULL events in the same
                // update reach listeners before onEndClass; only the exact value "1" ends the
                // class.
                String stopClass = entry.get( STOP_CLASS );
                if ( !StringUtils.isEmpty( stopClass ) ) {
                    if ( stopClass.equals( "1" ) ) {
                        for ( RtmEventListener listener : listeners ) {
                            listener.onEndClass();
                        }
                    }
                }
            }

            @Override
            public void onChatRoomKVSync( String chatRoomId ) {

            }

            @Override
            public void onChatRoomKVRemove( String chatRoomId, Map< String, String > entry ) {
                LogUtils.e( "onChatRoomKVRemove", entry.toString() );
            }
        } );
    }

    /**
     * Example: cache at 0/0/0 and MUTES_MEDIA parsed to mutesChat 1, mutesAudio 0, mutesVideo 2
     * gives onMuteAllChat(true), nothing for audio, and onMuteAllVideo(false), leaving the cache
     * at 1/0/2. Announcement and FULL are not cached, so the same value sent twice notifies twice.
     */
    private void chatRoomKVCallback( Map< String, String > entry ) {
        String mutesMedia = entry.get( MUTES_MEDIA );
        if ( !StringUtils.isEmpty( mutesMedia ) ) {
            Room.RoomOperate operate = GsonUtils.fromJson( mutesMedia, Room.RoomOperate.class );
            // A null parse result is skipped and the cache stays as it was.
            if ( operate != null ) {
                // The three mute levels are cached so listeners only hear about a level when it
                // differs from the last one seen. The cache starts at 0 and is reset to 0 on each
                // join and after a successful quit, so an update carrying 0 right after joining notifies
                // nobody. Any value other than 1 is reported as false.
                if ( mutesChat != operate.mutesChat ) {
                    mutesChat = operate.mutesChat;
                    for ( RtmEventListener listener : listeners ) {
                        listener.onMuteAllChat( mutesChat == 1 );
                    }
                }

                if ( mutesAudio != operate.mutesAudio ) {
                    mutesAudio = operate.mutesAudio;
                    for ( RtmEventListener listener : listeners ) {
                        listener.onMuteAllAudio( mutesAudio == 1 );
                    }
                }

                if ( mutesVideo != operate.mutesVideo ) {
                    mutesVideo = operate.mutesVideo;
                    for ( RtmEventListener listener : listeners ) {
                        listener.onMuteAllVideo( mutesVideo == 1 );
                    }
                }
            }
        }

        String announcement = entry.get( ANNOUNCEMENT );
        if ( !StringUtils.isEmpty( announcement ) ) {
            for ( RtmEventListener listener : listeners ) {
                listener.onAnnouncement( announcement );
            }
        }

        String full = entry.get( FULL );
        // "1" is reported as true and any other non-empty value as false.
        if ( !StringUtils.isEmpty( full ) ) {
            for ( RtmEventListener listener : listeners ) {
                listener.onTeacherVideoChange( full.equals( "1" ) );
            }
        }
    }

    /**
     * 获取指定聊天室的成员总数
     */
    public final void getChatRoomInfo( String chatRoomId, SuccessCallback< Integer > callback ) {
        // Requests info for the given room id, not the joined one, and passes on only the total
        // member count; a null info or an error, which is only logged, leaves the callback
        // uncalled.
        sdk.getChatRoomInfo( chatRoomId, 0, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC,
            new RongIMClient.ResultCallback< ChatRoomInfo >() {

                @Override
                public void onSuccess( ChatRoomInfo chatRoomInfo ) {
                    if ( chatRoomInfo != null ) {
                        callback.onSuccess( chatRoomInfo.getTotalMemberCount() );
                    }
                }

                @Override
                public void onError( RongIMClient.ErrorCode errorCode ) {
                    LogUtils.e( "value=" + errorCode.getValue(), "msg=" + errorCode.getMessage() );
                }
            } );
    }
}
