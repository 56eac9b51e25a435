package com.bridenia.wishes.ruyiku;

import com.beltetor.ruyi.grpc.Media;
import com.bridenia.wishes.ruyiku.base.BaseActivity;
import com.bridenia.wishes.ruyiku.model.HttpResultModel;
import com.bridenia.wishes.ruyiku.utils.GrpcRequest;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** GrpcRequest, the app's data layer, against the stand-in servers. */
public class DataLayerTest extends JobTest {
    private final GrpcRequest request = new GrpcRequest(BaseActivity.channel);

    @Test
    public void registerWithTheKeptCodeThenLogInAndAWrongPasswordIsRefused() {
        String phone = newPhone();
        assertEquals(200, request.UserGetCode(phone, "registrer").getStatusCode());
        HttpResultModel registered = request.UserReigister(phone, Store.STORE.keptCode(phone, "registrer"), "Dawa", "secret1");
        assertEquals(200, registered.getStatusCode());

        HttpResultModel login = request.Login(phone, "secret1");
        assertEquals(200, login.getStatusCode());
        assertEquals(registered.getMessage(), login.getMessage());

        HttpResultModel refused = request.Login(phone, "secret2");
        assertNotEquals(200, refused.getStatusCode());
        assertEquals("wrong phone or password", refused.getMessage());
    }

    @Test
    public void aListIsPagedAndFiltered() {
        Map<String, String> query = new HashMap<>();
        assertEquals(10, request.GetVoiceList(1, 10, query).getIndexVoiceList().size());
        assertEquals(List.of(102, 101), ids(request.GetVoiceList(2, 10, query).getIndexVoiceList()));

        query.put("category", "5");
        query.put("ordering", "id");
        assertEquals(List.of(107, 108, 109, 110, 111, 112), ids(request.GetVoiceList(1, 10, query).getIndexVoiceList()));
    }

    static List<Integer> ids(List<Media.IndexVoice> voices) {
        return voices.stream().map(Media.IndexVoice::getId).collect(Collectors.toList());
    }
}
