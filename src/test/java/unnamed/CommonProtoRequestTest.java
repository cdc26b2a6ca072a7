/*
 * A protobuf request's raw answer bytes are fed straight into onRawResponse, with no network, and
 * the test records which of its two listeners fires. The same Response type serves as both the
 * envelope and the inner message. Each test builds a fresh request through request(), and the two
 * fields catch what the listeners receive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Common part: a protobuf request's answer comes wrapped in the response envelope; code 0 hands the listener the
 * parsed inner message, another code hands the error listener a server error with the envelope's code and message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonProtoRequestTest {
    /**
     * JUnit makes a new instance per test, so both fields start null and show exactly which
     * listener ran.
     */
    private NetProtobuf.Response heard;
    private VolleyError failed;

    private ProtoRequest.ProtoByteRequest<NetProtobuf.Response> request() {
        // Method 1 is POST in Volley's numbering. The default Response instance is the prototype
        // the inner data is parsed with.
        return new ProtoRequest.ProtoByteRequest<>(1, "http://localhost/", "", null,
                NetProtobuf.Response.getDefaultInstance(), false, r -> heard = r, e -> failed = e);
    }

    @Test
    public void codeZeroDeliversTheInnerMessage() {
        NetProtobuf.Response inner = NetProtobuf.Response.newBuilder().setCode(7).setMsg("inner").build();
        // Envelope code 0 with the inner message's bytes as data must yield an object equal to
        // inner (code 7, "inner"), not the envelope.
        request().onRawResponse(NetProtobuf.Response.newBuilder().setCode(0)
                .setData(inner.toByteString()).build().toByteArray());
        assertEquals(inner, heard);
        assertNull(failed);
    }

    @Test
    public void otherCodeDeliversServerError() {
        // Code 403 with empty data must not reach the success listener, even though empty bytes
        // would parse.
        request().onRawResponse(NetProtobuf.Response.newBuilder().setCode(403).setMsg("denied")
                .setData(ByteString.EMPTY).build().toByteArray());
        assertNull(heard);
        assertTrue(failed instanceof YGServerError);
        assertEquals(403, ((YGServerError) failed).getErrorCode());
        assertEquals("denied", failed.getMessage());
    }

    @Test
    public void garbageIsAParseError() {
        // These three bytes do not form a valid envelope, so parsing fails before any code is
        // read.
        request().onRawResponse(new byte[]{(byte) 0xff, 1, 2});
        assertTrue(failed instanceof com.android.volley.ParseError);
    }
}
